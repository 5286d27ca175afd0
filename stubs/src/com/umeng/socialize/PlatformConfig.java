/*
 * Stand-in for the Umeng share SDK (com.umeng.socialize), which is not available here.
 * Keeps the platform keys the app registers at start-up; nothing is sent anywhere.
 */
package com.umeng.socialize;

public class PlatformConfig {

    private static String qqZoneAppId;
    private static String qqZoneAppKey;
    private static String weixinAppId;
    private static String weixinAppSecret;
    private static String sinaWeiboAppKey;
    private static String sinaWeiboAppSecret;

    public static void setQQZone(String appId, String appKey) {
        qqZoneAppId = appId;
        qqZoneAppKey = appKey;
    }

    public static void setWeixin(String appId, String appSecret) {
        weixinAppId = appId;
        weixinAppSecret = appSecret;
    }

    public static void setSinaWeibo(String appKey, String appSecret) {
        sinaWeiboAppKey = appKey;
        sinaWeiboAppSecret = appSecret;
    }
}
