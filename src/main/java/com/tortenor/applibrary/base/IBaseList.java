/*
 * Contract for paged pull-to-refresh lists. The mode constants alias PullToRefreshBase.Mode values
 * so that getListViewMode can return them, and BaseListFragment calls these hooks to build rows,
 * fetch data, map results and handle clicks.
 */
package com.tortenor.applibrary.base;

import com.tortenor.pullrefresh.library.PullToRefreshBase;

import java.util.List;

public interface IBaseList<T> {

    public static final PullToRefreshBase.Mode DISABLED = PullToRefreshBase.Mode.DISABLED;

    public static final PullToRefreshBase.Mode PULL_FROM_START = PullToRefreshBase.Mode.PULL_FROM_START;

    public static final PullToRefreshBase.Mode PULL_FROM_END = PullToRefreshBase.Mode.PULL_FROM_END;

    public static final PullToRefreshBase.Mode BOTH = PullToRefreshBase.Mode.BOTH;

    public static final PullToRefreshBase.Mode MANUAL_REFRESH_ONLY = PullToRefreshBase.Mode.MANUAL_REFRESH_ONLY;

    public BaseViewHolder getViewHolder();

    public PullToRefreshBase.Mode getListViewMode();

    /**
     * 发起请求
     */
    public void loadData();

    /**
     * 这个方法是BaseAction在后台调用的
     */
    public void loadDataCallBack();

    public void stopRefreshView();

    public void itemClick(T data, int position);

    /**
     * Receives BaseAction's raw data and returns the rows for that page; BaseListFragment treats a
     * null or empty result as no new rows.
     */
    public List<T> doHandelData(Object data);

}
