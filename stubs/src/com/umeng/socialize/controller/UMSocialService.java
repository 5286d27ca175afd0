/*
 * Stand-in for the Umeng share SDK (com.umeng.socialize), which is not available here.
 * Sharing is not rebuilt: the service keeps the share content and the platform it is given, and
 * postShare always reports SHARE_NOT_AVAILABLE (the SDK's generic error code, 40002) to the
 * listener, never a success (200).
 */
package com.umeng.socialize.controller;

import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.BaseShareContent;

public class UMSocialService {

    /** 分享不可用时回调的状态码 */
    public static final int SHARE_NOT_AVAILABLE = 40002;

    private final SocializeConfig config = new SocializeConfig();
    private final SocializeEntity entity;
    private BaseShareContent shareMedia;

    UMSocialService(String descriptor) {
        entity = new SocializeEntity(descriptor);
    }

    public SocializeConfig getConfig() {
        return config;
    }

    public void setShareMedia(BaseShareContent shareMedia) {
        this.shareMedia = shareMedia;
        entity.setShareContent(shareMedia);
    }

    /**
     * Records the platform and reports at once that sharing is not available here.
     */
    public void postShare(Context context, SHARE_MEDIA platform, SocializeListeners.SnsPostListener listener) {
        entity.setPlatform(platform);
        if (listener != null) {
            listener.onStart();
            listener.onComplete(platform, SHARE_NOT_AVAILABLE, entity);
        }
    }
}
