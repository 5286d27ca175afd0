/*
 * Hides the soft keyboard for the window of a given view, or else of the activity's focused view.
 */
package com.tortenor.applibrary.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 软键盘。
 */
public class KeyboardUtils {

    private KeyboardUtils() {
    }

    /** 收起 view（为空时取当前焦点）所在窗口的软键盘 */
    public static void hideSoftInput(View view, Activity activity) {
        // Only the window token is used, so any view in that window works; with no view and no
        // focus there is nothing to hide.
        View target = view != null ? view : activity.getCurrentFocus();
        if (target == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Flag 0 hides the keyboard no matter how it was shown.
            imm.hideSoftInputFromWindow(target.getWindowToken(), 0);
        }
    }
}
