/*
 * Shows a web page in a pull-to-refresh WebView, with a share button when a share link exists.
 * createIntent packs link, title, text and share link into an EventArgumentEntity extra. initView
 * reads that extra back, closes the screen when it or its link is missing, and configures the
 * WebView. The page can open the same share panel through the jsInterface bridge, and GeoClient
 * answers location requests with a dialog.
 */
package com.obsavo.doctor.activitys.main;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.tortenor.applibrary.annotation.ViewInject;
import com.tortenor.applibrary.base.BaseWebViewActivity;
import com.tortenor.pullrefresh.library.PullToRefreshBase;
import com.obsavo.doctor.R;
import com.obsavo.doctor.entitys.EventArgumentEntity;
import com.obsavo.doctor.utils.ShareUtils;

/**
 * Web网页通用
 */
public class MyWebviewActivity extends BaseWebViewActivity {

	@ViewInject(id = R.id.btnRight, click = "onClick")
	private ImageView btnRight;

	@ViewInject(id = R.id.btnBack, click = "onClick")
	private ImageView btnBack;

	@ViewInject(id = R.id.tvTitle)
	private TextView tvTitle;

	private EventArgumentEntity eventArgumentEntity;

	private WebView webView;

	private String url = "";
	private String showUrl = "";

	/**
	 * 推送消息打开网页（图片地址不在页面上使用）
	 */
	public static Intent createIntent(Context context, String link, String title, String text, String shareUrl, String imageUrl) {
		EventArgumentEntity entity = new EventArgumentEntity();
		entity.setUrl(link);
		entity.setTitle(title);
		entity.setCotent(text);
		entity.setShareUrl(shareUrl);
		// The imageUrl argument is never put into the entity, so only these four values reach the
		// screen.
		return new Intent(context, MyWebviewActivity.class).putExtra("eventArgumentEntity", entity);
	}

	@Override
	public void initView() {
		super.initView();
		tvTitle.setText("的的心理");
		btnBack.setVisibility(View.VISIBLE);
		eventArgumentEntity = (EventArgumentEntity) getIntent()
				.getSerializableExtra("eventArgumentEntity");
		// Returning right after finish keeps the rest of initView from reading a missing entity or
		// configuring a page with a null link.
		if (eventArgumentEntity == null) {
			finish();
			return;
		}
		url = eventArgumentEntity.getUrl();
		showUrl = eventArgumentEntity.getShareUrl();
		if (url == null) {
			finish();
			return;
		}
		webView = web_view.getRefreshableView();
		// JavaScript must be on for page scripts to reach the jsInterface bridge, and geolocation
		// must be on for GeoClient's prompt to be asked.
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setGeolocationEnabled(true);
		webView.getSettings().setDomStorageEnabled(true);

		// Exposes award() to page scripts as jsInterface.award().
		webView.addJavascriptInterface(new JSInvokeClass(), "jsInterface");
		webView.setWebChromeClient(new GeoClient());
		btnRight.setVisibility(View.VISIBLE);
		btnRight.setImageResource(R.mipmap.share_icon);
		// Without a share link the share button is hidden, so btnRight is only clickable when
		// there is a link to share.
		if (TextUtils.isEmpty(showUrl)) {
			btnRight.setVisibility(View.GONE);
		}
	}

	@Override
	public String getLoadUrl() {
		// Returns the link read in initView; it stays empty until initView has run.
		return url;
	}

	@Override
	public PullToRefreshBase.Mode getMode() {
		// Pull-to-refresh works from the top edge only.
		return PullToRefreshBase.Mode.PULL_FROM_START;
	}

	@Override
	public int getLayoutResID() {
		return R.layout.activity_my_webview;
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnRight:
			// Shares the title, content and share link from the intent entity; both status
			// callbacks do nothing.
			ShareUtils shareUtils = new ShareUtils(this);
			shareUtils.show(eventArgumentEntity.getTitle(),
					eventArgumentEntity.getCotent(),
					eventArgumentEntity.getShareUrl());
			shareUtils
					.setShareStatusListener(new ShareUtils.ShareStatusListener() {

						@Override
						public void success() {

						}

						@Override
						public void error() {

						}
					});

			break;
		case R.id.btnBack:
			finish();
			break;
		default:
			break;
		}
	}

	final class JSInvokeClass {
		/**
		 * 调本地方法分享
		 */
		@JavascriptInterface
		public void award() {
			// Called on the bridge thread: the share panel is built on the UI thread
			runOnUiThread(() -> {
				ShareUtils shareUtils = new ShareUtils(MyWebviewActivity.this);
				shareUtils.show(
						eventArgumentEntity.getTitle() + "",
						eventArgumentEntity.getCotent() + "",
						eventArgumentEntity.getShareUrl());
				shareUtils
						.setShareStatusListener(new ShareUtils.ShareStatusListener() {

							@Override
							public void success() {

							}

							@Override
							public void error() {

							}
						});
			});
		}
	}

	/**
	 * 网页请求定位时询问用户，按用户的选择允许或拒绝（已开启setGeolocationEnabled）
	 */
	final class GeoClient extends WebChromeClient {
		@Override
		public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
			// The dialog cannot be cancelled, so it always ends in one of the two buttons and the
			// callback is always answered; the final false asks WebView not to retain the choice.
			new AlertDialog.Builder(MyWebviewActivity.this).setMessage(origin + " 请求获取您的位置")
					.setPositiveButton("允许", (dialog, which) -> callback.invoke(origin, true, false))
					.setNegativeButton("拒绝", (dialog, which) -> callback.invoke(origin, false, false))
					.setCancelable(false).show();
		}
	}

}
