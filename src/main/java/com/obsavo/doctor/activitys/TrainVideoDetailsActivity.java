/*
 * Shows a web page in a WebView that is built in code and placed in a frame container, with the
 * address taken from the launching intent's "url" extra. initView builds and configures the view,
 * then posts the first load so it runs once the view is attached. A progress dialog opens when
 * loading starts and closes when the page reports full progress. The lifecycle overrides pause,
 * resume and finally tear down the same WebView, so initView must have set webView before any of
 * them runs.
 */
package com.obsavo.doctor.activitys;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.tortenor.applibrary.base.BaseActivity;
import com.obsavo.doctor.R;

/**
 * 视频详情
 */
public class TrainVideoDetailsActivity extends BaseActivity implements View.OnClickListener {

    private WebView webView;
    private FrameLayout container;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void initView() {
        setActionBar(true);
        container = (FrameLayout) findViewById(R.id.web_container);
        // Built with the application context and added by hand rather than inflated from the
        // layout, so onDestroy is the one place that destroys it and empties the container.
        webView = new WebView(getApplicationContext());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        container.addView(webView, params);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Only a reported progress of exactly 100 closes the dialog opened by loadPage.
                if (newProgress == 100) {
                    stopProgressDialog();
                }
                super.onProgressChanged(view, newProgress);
            }
        });
        webView.post(this::loadPage);
    }

    final void loadPage() {
        startProgressDialog(true);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void business(Context mContext) {

    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_train_vedio_details;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnBack:
                this.finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        webView.onResume();
        webView.resumeTimers();
    }

    @Override
    protected void onPause() {
        super.onPause();
        webView.onPause();
        // pauseTimers acts on all WebViews in the process, not just this one, which is why
        // onResume must call resumeTimers again.
        webView.pauseTimers();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The clients set in initView are detached before destroy, and webView is null afterwards,
        // so no later call may use it.
        webView.stopLoading();
        webView.setWebChromeClient(null);
        webView.setWebViewClient(null);
        webView.destroy();
        webView = null;
        container.removeAllViews();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

}
