/*
 * Shows a bottom share sheet listing two WeChat targets and posts a titled link to the chosen one
 * through the Umeng social SDK. show stores the normalized title, content and link in fields, then
 * builds a CustomShareAlertView whose grid is filled from the paired title and icon arrays. A grid
 * click picks shareWX or shareFriend by position. Each of those registers WeChat handlers, sets
 * the share media on the single shared controller and posts it. The post result goes to the
 * ShareStatusListener given by setShareStatusListener.
 */
package com.obsavo.doctor.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;

import com.tortenor.applibrary.utils.SystemEnv;
import com.obsavo.doctor.R;
import com.obsavo.doctor.adapters.ShareAdapter;
import com.obsavo.doctor.entitys.UmengShareEntity;
import com.obsavo.doctor.view.CustomShareAlertView;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

public class ShareUtils {

    private Context mContext;
    /**
     * Shared by both share paths, each of which calls setShareMedia on it immediately before
     * postShare.
     */
    private UMSocialService mController = null;
    /**
     * Grid labels, paired by index with img. The index order decides which click position maps to
     * which share call in showShareView, so reordering here needs the position checks reordered
     * too. img must have at least as many entries as this array.
     */
    private int[] title = {
            R.string.we_chat, R.string.circle_friends
    };
    private int[] img = {
            R.mipmap.icon_wechat,
            R.mipmap.icon_wxcircle
    };
    private ShareStatusListener shareStatus;
    private String shareTitle;
    private String shareContent;
    private String shareUrl;

    public ShareUtils(Context mContext) {
        this.mContext = mContext;
        mController = UMServiceFactory.getUMSocialService("com.umeng.share");
        // Turns off the SDK's own toast messages; results reach the caller through
        // ShareStatusListener instead.
        mController.getConfig().closeToast();
    }

    /**
     * Null or empty arguments become empty strings before storing, so the click handler later
     * reads non-null fields. The values stay in the fields until the next show call replaces them.
     */
    public void show(String shareTitle, String shareContent, String shareUrl) {
        this.shareTitle = TextUtils.isEmpty(shareTitle) ? "" : shareTitle;
        this.shareContent = TextUtils.isEmpty(shareContent) ? "" : shareContent;
        this.shareUrl = TextUtils.isEmpty(shareUrl) ? "" : shareUrl;
        showShareView();
    }

    /**
     * 显示dialog
     */
    private void showShareView() {
        final CustomShareAlertView customShareAlertView = new CustomShareAlertView(mContext);
        customShareAlertView.getWindow().setGravity(Gravity.BOTTOM); // 此处可以设置dialog显示的位置
        // 设置弹出框的宽高
        WindowManager.LayoutParams lp = customShareAlertView.getWindow().getAttributes();
        // Width and height come from SystemEnv's screen size, with the height reduced by 60.
        lp.width = SystemEnv.SCREEN_WIDTH;
        lp.height = SystemEnv.SCREEN_HEIGHT - 60;
        customShareAlertView.getWindow().setAttributes(lp);

        ShareAdapter shareAdapter = new ShareAdapter(mContext);
        customShareAlertView.setAdapter(shareAdapter);
        // 加载data
        for (int i = 0; i < title.length; i++) {
            UmengShareEntity shareEntivity = new UmengShareEntity();
            shareEntivity.setTitle(title[i]);
            shareEntivity.setImgId(img[i]);
            shareAdapter.addObject(shareEntivity);
        }
        customShareAlertView.show();
        // The listener is attached after show, and it reads the share fields at click time rather
        // than when the dialog was built.
        customShareAlertView.getGridView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the first grid entry (friend chat) and 1 the second (moments). Any
                // other position only dismisses the dialog.
                if (position == 0) {
                    shareWX(shareTitle, shareContent, shareUrl);
                } else if (position == 1) {
                    shareFriend(shareTitle, shareContent, shareUrl);
                }
                customShareAlertView.dismiss();
            }
        });
    }

    /**
     * 微信朋友圈分享
     *
     * @param title      分享的标题
     * @param content    分享的内容
     * @param targetUrl  分享的链接
     */
    private void shareFriend(String title, String content, String targetUrl) {
        // The app id and secret are read from string resources on each call and used to register a
        // handler flagged for the moments target before posting.
        String appID = mContext.getResources().getString(R.string.weixin_appId);
        String appSecret = mContext.getResources().getString(R.string.weixin_appSecret);
        // 添加微信朋友圈
        UMWXHandler wxCircleHandler = new UMWXHandler(mContext, appID, appSecret);
        wxCircleHandler.setToCircle(true);
        wxCircleHandler.addToSocialSDK();

        CircleShareContent circleMedia = new CircleShareContent();
        // The moments post uses the title and content joined by two spaces as its title, while
        // shareWX keeps the title alone.
        circleMedia.setTitle(title + "  " + content);
        circleMedia.setShareContent(content);
        UMImage image = new UMImage(mContext, R.mipmap.ic_launcher);
        circleMedia.setShareImage(image);
        circleMedia.setTargetUrl(targetUrl);
        // 设置朋友圈分享的内容
        mController.setShareMedia(circleMedia);
        // The result arrives in onComplete: code 200 calls success and any other code calls error.
        // shareStatus must therefore already be set by setShareStatusListener when a post
        // completes.
        mController.postShare(mContext, SHARE_MEDIA.WEIXIN_CIRCLE, new SocializeListeners.SnsPostListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int eCode, SocializeEntity entity) {
                if (eCode == 200) {
                    shareStatus.success();
                } else {
                    shareStatus.error();
                }
            }
        });

    }

    /**
     * 微信好友分享
     *
     * @param title      分享的标题
     * @param content    分享的内容
     * @param targetUrl  分享的链接
     */
    private void shareWX(String title, String content, String targetUrl) {
        String appID = mContext.getResources().getString(R.string.weixin_appId);
        String appSecret = mContext.getResources().getString(R.string.weixin_appSecret);
        // 添加微信分享
        UMWXHandler wxHandler = new UMWXHandler(mContext, appID, appSecret);
        wxHandler.addToSocialSDK();

        UMWXHandler wxCircleHandler = new UMWXHandler(mContext, appID, appSecret);
        wxCircleHandler.setToCircle(true);
        wxCircleHandler.addToSocialSDK();
        // 微信分享
        WeiXinShareContent weixinContent = new WeiXinShareContent();
        weixinContent.setShareContent(content);
        weixinContent.setTitle(title);
        UMImage image = new UMImage(mContext, R.mipmap.ic_launcher);
        weixinContent.setShareImage(image);
        weixinContent.setTargetUrl(targetUrl);
        // 设置微信好友分享的内容
        mController.setShareMedia(weixinContent);
        // Reports through shareStatus the same way as shareFriend: 200 means success, anything
        // else means error.
        mController.postShare(mContext, SHARE_MEDIA.WEIXIN, new SocializeListeners.SnsPostListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int eCode, SocializeEntity entity) {
                if (eCode == 200) {
                    shareStatus.success();
                } else {
                    shareStatus.error();
                }
            }
        });
    }

    /**
     * Receives the outcome of a share post; one of its two methods is called for each completed
     * post.
     */
    public interface ShareStatusListener {
        void success();

        void error();
    }

    /**
     * 添加分享监听
     *
     * @param shareStatusListener 分享结果监听
     */
    public void setShareStatusListener(ShareStatusListener shareStatusListener) {
        this.shareStatus = shareStatusListener;
    }
}
