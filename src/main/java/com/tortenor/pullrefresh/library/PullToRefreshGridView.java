/*
 * Puts a GridView inside the pull-to-refresh base. The base creates the inner view through
 * createRefreshableView and asks isReadyForPullStart and isReadyForPullEnd whether a pull may
 * begin. Those two checks pass the grid to the base's AbsListView edge helpers. The header and
 * footer stay outside the grid, above and below it.
 */
package com.tortenor.pullrefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

/**
 * 下拉刷新GridView（GridView没有头部行，头部/底部在GridView上方/下方）
 */
public class PullToRefreshGridView extends PullToRefreshBase<GridView> {

    public PullToRefreshGridView(Context context) {
        super(context);
    }

    public PullToRefreshGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected GridView createRefreshableView(Context context, AttributeSet attrs) {
        return new InternalGridView(context, attrs);
    }

    @Override
    protected boolean isReadyForPullStart() {
        return isAbsListViewAtStart(getRefreshableView());
    }

    @Override
    protected boolean isReadyForPullEnd() {
        return isAbsListViewAtEnd(getRefreshableView());
    }

    /**
     * Both setEmptyView and setEmptyViewInternal call GridView's own setEmptyView, so the base can
     * set the empty view through the EmptyViewMethodAccessor interface.
     */
    private static class InternalGridView extends GridView implements EmptyViewMethodAccessor {

        InternalGridView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        public void setEmptyView(View emptyView) {
            super.setEmptyView(emptyView);
        }

        @Override
        public void setEmptyViewInternal(View emptyView) {
            super.setEmptyView(emptyView);
        }
    }
}
