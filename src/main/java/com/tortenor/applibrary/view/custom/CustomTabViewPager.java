package com.tortenor.applibrary.view.custom;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class CustomTabViewPager extends ViewPager {

    private boolean isTouch;

    public CustomTabViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // When isTouch is true the pager never intercepts, so child views keep every touch and a
        // swipe does not change pages; onTouchEvent also ignores touches that fall through.
        return isTouch ? false : super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return isTouch ? false : super.onTouchEvent(event);
    }

    /**
     * Passing true stops page swiping by drag; false restores the normal ViewPager behaviour.
     */
    public void setTouch(boolean isTouch) {
        this.isTouch = isTouch;
    }

}
