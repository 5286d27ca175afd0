/*
 * Reports whether the device currently has a usable active network.
 */
package com.obsavo.doctor.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态
 */
public class CommonHelper {

    /**
     * 有可用的网络时为true
     */
    public static boolean GetNetWorkStatus(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Without the system service, the device is treated as offline instead of failing.
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        // When there is no active network the info is null, which also counts as offline.
        return info != null && info.isAvailable();
    }
}
