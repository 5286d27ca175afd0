/*
 * A ViewPager whose paging can be switched off. While locked it neither intercepts nor consumes
 * touches, so they are left for its children. While unlocked it behaves normally, except that an
 * IllegalArgumentException during interception counts as no interception.
 */
package com.obsavo.doctor.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class HackyViewPager extends ViewPager {

    private boolean locked;

    public HackyViewPager(Context context) {
        super(context);
        locked = false;
    }

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        locked = false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean res = false;
        if (!locked) {
            try {//父类抛出IllegalArgumentException时视为不拦截
                res = super.onInterceptTouchEvent(ev);
            } catch (IllegalArgumentException e) {
                res = false;
            }
        }
        return res;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!locked) {
            return super.onTouchEvent(ev);
        }
        return false;
    }


    /**
     * Takes effect from the next touch event.
     */
    public void setLocked(boolean isLocked) {
        locked = isLocked;
    }
}
