/*
 * Colours the status bar area by adding a plain View, as tall as the system status bar, to the
 * activity's decor view. The view is created on the first enable and only shown or hidden after
 * that. Tint resources take effect only once it exists.
 */
package com.tortenor.applibrary.utils;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * 沉浸式状态栏着色：在窗口顶部放一块与状态栏等高的色块
 */
public class SystemBarTintManager {
    private final Activity activity;
    private View statusBarView;

    public SystemBarTintManager(Activity activity) {
        this.activity = activity;
    }

    public void setStatusBarTintEnabled(boolean enabled) {
        if (enabled && statusBarView == null) {
            // status_bar_height is a framework dimen found by name; if it is missing, the id is 0
            // and the view gets height 0.
            int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
            int height = id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
            // The decor view is a FrameLayout, so this full-width view sits at the top and covers
            // the content beneath it.
            statusBarView = new View(activity);
            ((ViewGroup) activity.getWindow().getDecorView()).addView(statusBarView,
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        }
        if (statusBarView != null) {
            // Disabling keeps the view but sets it GONE, so a later enable reuses it.
            statusBarView.setVisibility(enabled ? View.VISIBLE : View.GONE);
        }
    }

    public void setNavigationBarTintEnabled(boolean enabled) {
    }

    public void setStatusBarTintResource(int res) {
        // Calls made before the first enable are ignored, so enable has to come first.
        if (statusBarView != null) {
            statusBarView.setBackgroundResource(res);
        }
    }
}
