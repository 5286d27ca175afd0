/*
 * Stand-in for the Umeng share SDK (com.umeng.socialize), which is not available here.
 * Returned by UMSocialService.getConfig(); only remembers whether the SDK's own toasts are off
 * (this stand-in shows none either way).
 */
package com.umeng.socialize.bean;

public class SocializeConfig {

    private boolean toastClosed;

    public void closeToast() {
        toastClosed = true;
    }
}
