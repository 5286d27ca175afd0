/*
 * Stand-in for the Umeng share SDK (com.umeng.socialize), which is not available here.
 * Common holder of the share fields set on WeiXinShareContent and CircleShareContent.
 */
package com.umeng.socialize.media;

public abstract class BaseShareContent {

    private String title;
    private String shareContent;
    private UMImage shareImage;
    private String targetUrl;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public void setShareImage(UMImage shareImage) {
        this.shareImage = shareImage;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }
}
