/*
 * Stand-in for the NetEase NIM SDK's entry point. The served SDK talks only to its own cloud, so
 * here every service is the local, in-memory LocalIm: sent messages are kept and handed to the
 * observers and the recent-conversation list; a peer's message arrives through LocalIm.arrive.
 */
package com.netease.nimlib.sdk;

import android.content.Context;

import com.netease.nimlib.sdk.auth.LoginInfo;

public class NIMClient {
    private static SDKOptions options;

    public static void init(Context context, LoginInfo loginInfo, SDKOptions sdkOptions) {
        options = sdkOptions;
        LocalIm.get().login(loginInfo == null ? null : loginInfo.getAccount());
    }

    public static SDKOptions getOptions() {
        return options;
    }

    @SuppressWarnings("unchecked")
    public static <T> T getService(Class<T> service) {
        return (T) LocalIm.get();
    }
}
