/*
 * Reports the device screen width in pixels from the system display metrics, without needing a
 * Context.
 */
package com.tortenor.applibrary.utils.screen;

import android.content.res.Resources;

/**
 * 屏幕尺寸。
 */
public class ScreenUtils {

    private ScreenUtils() {
    }

    /** 屏幕宽度（像素） */
    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }
}
