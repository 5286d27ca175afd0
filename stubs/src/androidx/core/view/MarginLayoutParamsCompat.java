/*
 * Stand-in for androidx.core's MarginLayoutParamsCompat (androidx.core is not served here), with
 * the members that the served flexbox library's FlexboxHelper calls.
 */
package androidx.core.view;

import android.view.ViewGroup;

public class MarginLayoutParamsCompat {
    public static int getMarginStart(ViewGroup.MarginLayoutParams params) {
        return params.getMarginStart();
    }

    public static int getMarginEnd(ViewGroup.MarginLayoutParams params) {
        return params.getMarginEnd();
    }
}
