/*
 * Stand-in for the Umeng share SDK (com.umeng.socialize), which is not available here.
 * Only the setting the app writes at start-up; nothing reads it.
 */
package com.umeng.socialize;

public class Config {
    /** 新浪微博授权回调地址 */
    public static String REDIRECT_URL;
}
