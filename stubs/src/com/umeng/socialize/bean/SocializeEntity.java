/*
 * Stand-in for the Umeng share SDK (com.umeng.socialize), which is not available here.
 * Handed to post listeners; holds the service descriptor and the last content and platform
 * that were posted.
 */
package com.umeng.socialize.bean;

public class SocializeEntity {

    private final String descriptor;
    private Object shareContent;
    private SHARE_MEDIA platform;

    public SocializeEntity(String descriptor) {
        this.descriptor = descriptor;
    }

    public void setShareContent(Object shareContent) {
        this.shareContent = shareContent;
    }

    public void setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
    }
}
