/*
 * Contract for a pull-to-refresh web view: supplies the URL to load and the refresh mode, with the
 * same PullToRefreshBase.Mode aliases as the list contract.
 */
package com.tortenor.applibrary.base;

import com.tortenor.pullrefresh.library.PullToRefreshBase;

public interface IBaseWebView {

    public static final PullToRefreshBase.Mode DISABLED = PullToRefreshBase.Mode.DISABLED;

    public static final PullToRefreshBase.Mode PULL_FROM_START = PullToRefreshBase.Mode.PULL_FROM_START;

    public static final PullToRefreshBase.Mode PULL_FROM_END = PullToRefreshBase.Mode.PULL_FROM_END;

    public static final PullToRefreshBase.Mode BOTH = PullToRefreshBase.Mode.BOTH;

    public static final PullToRefreshBase.Mode MANUAL_REFRESH_ONLY = PullToRefreshBase.Mode.MANUAL_REFRESH_ONLY;

    /**
     * 返回需要加载的URL
     */
    public String getLoadUrl();

    /**
     * Returns one of the mode aliases above to choose which pull directions trigger a refresh.
     */
    public PullToRefreshBase.Mode getMode();
}
