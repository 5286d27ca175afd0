/*
 * Hosts a web page in a WebView and lets page script call back into the app. start passes a url
 * and an optional title. initView enables JavaScript, DOM storage and geolocation, exposes a
 * JsBridge as nativeInterface, and loads the url. Script calls nativeInterface.dispatchEvent with
 * an event name and optional data. handleJsMessage then opens pages or native screens, shares,
 * goes back, posts EventBus messages, or sends the user's details into the page. A load error
 * swaps the WebView for a failure text, and tapping that text reloads.
 */
package com.obsavo.doctor.activitys;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;

import com.tortenor.applibrary.app.AppContext;
import com.tortenor.applibrary.base.BaseActivity;
import com.tortenor.applibrary.config.DebugConfig;
import com.tortenor.applibrary.event.EventMessage;
import com.tortenor.applibrary.utils.DeviceUtils;
import com.tortenor.applibrary.utils.JsonUtils;
import com.tortenor.applibrary.utils.SharedPreferencesUtils;
import com.google.gson.reflect.TypeToken;
import com.obsavo.doctor.R;
import com.obsavo.doctor.activitys.answer.ProblemActivity;
import com.obsavo.doctor.activitys.order.OrderActivity;
import com.obsavo.doctor.activitys.scheduling.MyScheduleActivity;
import com.obsavo.doctor.entitys.H5TypeBean;
import com.obsavo.doctor.entitys.H5TypeJson;
import com.obsavo.doctor.entitys.OpenPageWebBean;
import com.obsavo.doctor.entitys.ShareWebBean;
import com.obsavo.doctor.entitys.UserInfoWebBean;
import com.obsavo.doctor.utils.ShareUtils;
import com.obsavo.doctor.utils.SingletonInfoUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.Arrays;
import java.util.List;

public class H5WebActivity extends BaseActivity implements View.OnClickListener {
    /** Hosts of the H5 pages the app itself opens (the scale and side-effect pages) */
    private static final List<String> OWN_HOSTS = Arrays.asList("h5.example", "h5.medapp.example");
    @BindView(R.id.web_view)
    WebView webView;
    @BindView(R.id.web_loading_fail)
    TextView webLoadingFail;

    public static void start(Activity context, String url,String title) {
        Intent intent = new Intent();
        intent.setClass(context, H5WebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title",title);
        context.startActivity(intent);
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    @Override
    public void initView() {
        setActionBar(true);
        // The title extra is optional. When it is missing or empty, the bar keeps its default
        // title.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("title"))) {
            setTitle(getIntent().getStringExtra("title"));
        }
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setGeolocationEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.addJavascriptInterface(new JsBridge(), "nativeInterface");
        webView.setWebChromeClient(new WebChromeClient());
        String url = getIntent().getStringExtra("url");
        // Content debugging is switched on only for debug builds on API 19 and up, where this
        // static setter exists.
        if (DebugConfig.isDebug() && Build.VERSION.SDK_INT >= 19) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        // The mixed content mode is set only above API 21, so API 21 itself keeps the WebView
        // default.
        if (Build.VERSION.SDK_INT > 21) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // On a load error the page is hidden and the failure text is shown. onClick reverses this
        // and reloads.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                webView.setVisibility(View.GONE);
                webLoadingFail.setVisibility(View.VISIBLE);
            }
        });

        webLoadingFail.setOnClickListener(this);
        webView.loadUrl(url);
    }

    @Override
    public void business(Context context) {
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_h5_web;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        webView.destroy();
    }

    /**
     * The WebView calls these bridge methods on a background thread, not the UI thread, which is
     * why handleJsMessage posts its WebView work through getHandler. The one-argument form passes
     * an empty data string.
     */
    final class JsBridge {
        @JavascriptInterface
        public void dispatchEvent(String eventName) {
            handleJsMessage(eventName, "");
        }

        @JavascriptInterface
        public void dispatchEvent(String eventName, String data) {
            handleJsMessage(eventName, data);
        }
    }

    public void handleJsMessage(String eventName, String data) {
        if (DebugConfig.isDebug()) {
            Log.e("web", eventName);
        }
        // openPage, share, openActive and yunxin parse data as JSON into their bean types. An
        // event name that matches no branch is ignored.
        if (eventName.equals("openPage")) {
            OpenPageWebBean response = (OpenPageWebBean) JsonUtils.fromJson(data, new TypeToken<OpenPageWebBean>() {
            }.getType());
            // Opens another instance of this activity for the requested url and title, leaving
            // this page on the back stack.
            start(this, response.getUrl(),response.getTitle());
        } else if (eventName.equals("userInfo")) {
            UserInfoWebBean userInfoWebBean=new UserInfoWebBean();
            userInfoWebBean.setUserName(SingletonInfoUtils.getInstance().getPersonalInfo(AppContext.getContext()).getName());
            userInfoWebBean.setUserPhoto(SingletonInfoUtils.getInstance().getPersonalInfo(AppContext.getContext()).getAvatarUrl());
            userInfoWebBean.setToken(SharedPreferencesUtils.getString(AppContext.getContext(), "token"));
            userInfoWebBean.setId(SingletonInfoUtils.getInstance().getPersonalInfo(AppContext.getContext()).getUserId());
            userInfoWebBean.setDeviceId(DeviceUtils.getDeviceId());
            userInfoWebBean.setAppVersion("2.4.8");
            userInfoWebBean.setSysVersion(Build.VERSION.RELEASE);
            userInfoWebBean.setInsurance(SingletonInfoUtils.getInstance().getPersonalInfo(AppContext.getContext()).isInsurance());
            userInfoWebBean.setUserType(1);
            getHandler().post(() -> {
                // The token goes only to the app's own https pages, not to a page opened elsewhere
                if (isOwnPage(webView.getUrl())) dispatchToPage(eventName, userInfoWebBean);
            });
        }else if (eventName.equals("share")){
            ShareWebBean shareWebBean=(ShareWebBean) JsonUtils.fromJson(data,new TypeToken<ShareWebBean>(){}.getType());
            getHandler().post(() -> share(shareWebBean));
        }else if (eventName.equals("goBack")){
            // Walks the WebView history first and closes the screen only when no history remains,
            // the same as the back key and home button handlers.
            getHandler().post(() -> {
                if (webView.canGoBack()){
                   webView.goBack();
                }else {
                    finish();
                }
            });
        }else if (eventName.equals("openActive")){
           final H5TypeBean h5TypeBean=(H5TypeBean) JsonUtils.fromJson(data,new TypeToken<H5TypeBean>(){}.getType());
           // Each of the three known type strings opens its native screen and closes this one. Any
           // other type leaves the page open.
           if (h5TypeBean.getType().equals("ys-wddd")){
               OrderActivity.start(this);
               finish();
           }else if (h5TypeBean.getType().equals("ys-wdpb")){
               MyScheduleActivity.start(this);
               finish();
           }
           else if (h5TypeBean.getType().equals("ys-mfwd")){
               ProblemActivity.start(this);
               finish();
           }
       }else if (eventName.equals("join-zywy")){
            // Posts an EventBus message built from 300 and 302 for another screen to handle, then
            // closes.
            EventBus.getDefault().post(new EventMessage(300, 302));
            finish();
        }else if (eventName.equals("close")){
           finish();
       }else if (eventName.equals("yunxin")){
           final H5TypeJson h5TypeJson=(H5TypeJson) JsonUtils.fromJson(data,new TypeToken<H5TypeJson>(){}.getType());
           // Only the "url" type is acted on: its data is forwarded in an EventBus message before
           // the screen closes. Other types do nothing.
           if (h5TypeJson.getType().equals("url")){
               EventBus.getDefault().post(new EventMessage(360, 363, h5TypeJson.getData()));
               finish();
           }
       }
    }

    /**
     * Returns true only for https URLs whose host exactly equals an entry in OWN_HOSTS. A null url
     * becomes an empty string, which has no scheme and gives false. An http URL on a listed host
     * also gives false, and so does a subdomain of a listed host, because contains compares whole
     * host strings.
     */
    private static boolean isOwnPage(String url) {
        Uri uri = Uri.parse(url == null ? "" : url);
        return "https".equals(uri.getScheme()) && OWN_HOSTS.contains(uri.getHost());
    }

    private void dispatchToPage(String eventName, UserInfoWebBean data) {
        // Builds a javascript: URL that calls h5.dispatchEvent on the page. The event name goes in
        // as a quoted string and the bean as a JSON object literal. Loading that URL runs the call
        // in the current page.
        String script = "javascript:h5.dispatchEvent(\"" + eventName + "\"," + JsonUtils.toJson(data) + ")";
        webView.loadUrl(script);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.web_loading_fail:
                webView.setVisibility(View.VISIBLE);
                webLoadingFail.setVisibility(View.GONE);
                webView.reload();
                break;
        }
    }

    final void share(ShareWebBean data) {
        new ShareUtils(this).show(data.getTitle(), data.getDescribe(), data.getUrl());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key steps through page history first. Only with no history left does the
        // activity handle it in the normal way.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
            return false;
        }
        return super.onOptionsItemSelected(item);
    }
}
