/*
 * Stand-in for androidx.core's MarginLayoutParamsCompat (see ViewCompat beside it): only the members
 * flexbox 3.0.0 calls.
 */
package androidx.core.view;

import android.view.ViewGroup;

public class MarginLayoutParamsCompat {

    public static int getMarginStart(ViewGroup.MarginLayoutParams lp) {
        return lp.getMarginStart();
    }

    public static int getMarginEnd(ViewGroup.MarginLayoutParams lp) {
        return lp.getMarginEnd();
    }
}
