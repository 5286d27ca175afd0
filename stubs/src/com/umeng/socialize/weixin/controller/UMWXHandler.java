/*
 * Stand-in for the Umeng share SDK (com.umeng.socialize), which is not available here.
 * Keeps the WeChat app id/secret and the circle flag; addToSocialSDK only marks it as added,
 * nothing is registered with WeChat.
 */
package com.umeng.socialize.weixin.controller;

import android.content.Context;

public class UMWXHandler {

    private final String appId;
    private final String appSecret;
    private boolean toCircle;
    private boolean added;

    public UMWXHandler(Context context, String appId, String appSecret) {
        this.appId = appId;
        this.appSecret = appSecret;
    }

    public void setToCircle(boolean toCircle) {
        this.toCircle = toCircle;
    }

    public void addToSocialSDK() {
        added = true;
    }
}
