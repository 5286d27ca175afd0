/*
 * Reads the secure-settings ANDROID_ID through the application context's content resolver, and
 * returns an empty string when the lookup yields null.
 */
package com.tortenor.applibrary.utils;

import android.provider.Settings;

import com.tortenor.applibrary.app.AppContext;

/**
 * 设备信息。
 */
public class DeviceUtils {

    private DeviceUtils() {
    }

    /** 设备标识（Settings.Secure.ANDROID_ID），取不到时返回空串 */
    public static String getDeviceId() {
        String id = Settings.Secure.getString(AppContext.getContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
