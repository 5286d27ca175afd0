/*
 * ListView that tells PullToRefreshLayout when it sits at either end of its content.
 */
package com.obsavo.doctor.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * PullToRefreshLayout里的列表：在顶部时可下拉，在底部时可上拉
 */
public class PullableListView extends ListView implements Pullable {

    public PullableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean canPullDown() {
        // An empty list allows both directions; otherwise the first item must be the first child
        // and not scrolled above the top.
        return getCount() == 0 || (getFirstVisiblePosition() == 0
                && getChildAt(0) != null && getChildAt(0).getTop() >= 0);
    }

    @Override
    public boolean canPullUp() {
        // Needs the last adapter item to be visible, with its bottom inside the measured height.
        return getCount() == 0 || (getLastVisiblePosition() == getCount() - 1
                && getChildAt(getChildCount() - 1) != null
                && getChildAt(getChildCount() - 1).getBottom() <= getMeasuredHeight());
    }
}
