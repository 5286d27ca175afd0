/*
 * Stand-in for the Aliyun hot-fix SDK (not to be had here): there is no patch server, so a query
 * for a new patch reports to the listener that no patch is available.
 */
package com.taobao.hotfix;

import android.app.Application;

public class HotFixManager {
    /** Status given to the listener when no patch is available. */
    public static final int NO_PATCH = 0;

    private static final HotFixManager INSTANCE = new HotFixManager();
    private a_2 listener;

    public static HotFixManager getInstance() {
        return INSTANCE;
    }

    public HotFixManager initialize(Application application, String appVersion, String appId, a_2 listener) {
        this.listener = listener;
        return this;
    }

    public void queryNewHotPatch() {
        if (listener != null) {
            listener.a(NO_PATCH);
        }
    }
}
