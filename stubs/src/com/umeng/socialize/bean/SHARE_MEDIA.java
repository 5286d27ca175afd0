/*
 * Stand-in for the Umeng share SDK (com.umeng.socialize), which is not available here.
 * Only the platforms the app shares to.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    /** 微信好友 */
    WEIXIN,
    /** 微信朋友圈 */
    WEIXIN_CIRCLE
}
