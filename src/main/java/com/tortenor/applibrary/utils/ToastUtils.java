/*
 * Shows Toasts under many alias names. Every variant except showLong ends in show(Context, String)
 * with LENGTH_SHORT, so changing that one method changes them all.
 */
package com.tortenor.applibrary.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast提示
 */
public class ToastUtils {

    public static void show(Context context, String msg) {
        // Each call makes a new Toast, so quick calls queue up rather than replace each other.
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void show(Context context, int resId) {
        // The resource variants resolve the text with getString first; an unknown id throws
        // Resources.NotFoundException.
        show(context, context.getString(resId));
    }

    public static void showText(Context context, String msg) {
        show(context, msg);
    }

    public static void showRes(Context context, int resId) {
        show(context, resId);
    }

    public static void showToast(Context context, String msg) {
        show(context, msg);
    }

    public static void showToast(Context context, int resId) {
        show(context, resId);
    }

    public static void showLong(Context context, String msg) {
        // The only long-duration variant.
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }

    public static void showShort(Context context, String msg) {
        show(context, msg);
    }

    public static void showMessage(Context context, String msg) {
        show(context, msg);
    }

    public static void showMessageRes(Context context, int resId) {
        show(context, resId);
    }

    public static void showTextToast(Context context, String msg) {
        show(context, msg);
    }

    public static void showToastMsg(Context context, String msg) {
        show(context, msg);
    }
}
