package com.tortenor.applibrary.base;

import android.content.Context;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.tortenor.applibrary.R;
import com.tortenor.pullrefresh.library.PullToRefreshBase;
import com.tortenor.pullrefresh.library.PullToRefreshWebView;

/**
 * 网页页面基类：布局中需有R.id.web_view，按getMode设置下拉方式并加载getLoadUrl
 */
public abstract class BaseWebViewActivity extends BaseActivity implements IBaseWebView {

    protected PullToRefreshWebView web_view;

    @Override
    public void initView() {
        web_view = (PullToRefreshWebView) findViewById(R.id.web_view);
        web_view.getRefreshableView().setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                web_view.onRefreshComplete();
            }
        });
        web_view.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<WebView>() {
            @Override
            public void onRefresh(PullToRefreshBase<WebView> refreshView) {
                refreshView.getRefreshableView().reload();
            }
        });
    }

    @Override
    public void business(Context context) {
        web_view.setMode(getMode());
        String url = getLoadUrl();
        if (url != null) {
            web_view.getRefreshableView().loadUrl(url);
        }
    }
}
