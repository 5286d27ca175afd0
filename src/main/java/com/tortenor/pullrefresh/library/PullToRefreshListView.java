/*
 * Puts a ListView inside the pull-to-refresh base and, unlike the other wrappers, moves the base's
 * pull header into the list so the header scrolls with the rows. Each constructor first lets the
 * base build its layout and the ListView, then relocates the header. The pull-edge checks use the
 * base's AbsListView helpers.
 */
package com.tortenor.pullrefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

/**
 * 下拉刷新ListView
 * <p>
 * 下拉的头部放在ListView唯一的一个头部行里，所以列表点击的position要减1（自己再加头部则再减1）；
 * 上拉的底部在ListView下方。
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {

    public PullToRefreshListView(Context context) {
        super(context);
        moveHeaderIntoList(context);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        moveHeaderIntoList(context);
    }

    /**
     * Must run after the base constructor, since it needs the header the base made and the
     * ListView. The header is detached first because a View can have only one parent. It is then
     * wrapped in a full-width row and added as a header with null data and not selectable, which
     * shifts every item position by one.
     */
    private void moveHeaderIntoList(Context context) {
        LoadingLayout header = getHeaderLayout();
        removeView(header);
        FrameLayout headerRow = new FrameLayout(context);
        headerRow.addView(header, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        getRefreshableView().addHeaderView(headerRow, null, false);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        return new InternalListView(context, attrs);
    }

    @Override
    protected boolean isReadyForPullStart() {
        return isAbsListViewAtStart(getRefreshableView());
    }

    @Override
    protected boolean isReadyForPullEnd() {
        return isAbsListViewAtEnd(getRefreshableView());
    }

    private static class InternalListView extends ListView implements EmptyViewMethodAccessor {

        InternalListView(Context context, AttributeSet attrs) {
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
