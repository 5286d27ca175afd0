/*
 * Stand-in for the Umeng share SDK (com.umeng.socialize), which is not available here.
 * get(Context) returns one shared instance that does nothing.
 */
package com.umeng.socialize;

import android.content.Context;

public class UMShareAPI {

    private static UMShareAPI instance;

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }
}
