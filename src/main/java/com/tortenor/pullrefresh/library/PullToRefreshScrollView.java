/*
 * Puts a ScrollView inside the pull-to-refresh base and decides both pull edges from its vertical
 * scroll offset.
 */
package com.tortenor.pullrefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * 下拉刷新ScrollView（XML里写在本控件内的子View就是ScrollView的内容）
 */
public class PullToRefreshScrollView extends PullToRefreshBase<ScrollView> {

    public PullToRefreshScrollView(Context context) {
        super(context);
    }

    public PullToRefreshScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ScrollView createRefreshableView(Context context, AttributeSet attrs) {
        return new ScrollView(context, attrs);
    }

    @Override
    protected boolean isReadyForPullStart() {
        return getRefreshableView().getScrollY() == 0;
    }

    /**
     * Pull-up is ready once the scroll reaches the child's height minus the viewport height: a
     * 2000 px child in an 800 px view needs scrollY of 1200 or more. A child shorter than the view
     * gives a negative bound and is ready at once, as is an empty ScrollView.
     */
    @Override
    protected boolean isReadyForPullEnd() {
        ScrollView scrollView = getRefreshableView();
        View child = scrollView.getChildAt(0);
        if (child == null) {
            return true;
        }
        return scrollView.getScrollY() >= child.getHeight() - scrollView.getHeight();
    }
}
