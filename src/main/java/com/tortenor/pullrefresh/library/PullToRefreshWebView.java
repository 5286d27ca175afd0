/*
 * Puts a WebView inside the pull-to-refresh base: pull-down is allowed at scroll offset zero,
 * pull-up at the bottom of the page.
 */
package com.tortenor.pullrefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * 下拉刷新WebView
 */
public class PullToRefreshWebView extends PullToRefreshBase<WebView> {

    public PullToRefreshWebView(Context context) {
        super(context);
    }

    public PullToRefreshWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected WebView createRefreshableView(Context context, AttributeSet attrs) {
        return new WebView(context, attrs);
    }

    @Override
    protected boolean isReadyForPullStart() {
        return getRefreshableView().getScrollY() == 0;
    }

    @Override
    protected boolean isReadyForPullEnd() {
        WebView webView = getRefreshableView();
        // getContentHeight is scaled by screen density before it is compared with the pixel scroll
        // offset: a height of 1000 at density 2 gives 2000 px, so an 800 px view is at the end
        // from scrollY 1200.
        float contentHeight = webView.getContentHeight() * getResources().getDisplayMetrics().density;
        return webView.getScrollY() >= contentHeight - webView.getHeight();
    }
}
