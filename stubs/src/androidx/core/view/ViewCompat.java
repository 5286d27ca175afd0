/*
 * Stand-in for androidx.core's ViewCompat, which the served flexbox 3.0.0 calls. The androidx.core
 * AAR can't be merged here: Debian's aapt refuses its resources next to support-compat 28's (the
 * same attributes under the old names). Only the member FlexboxLayout calls.
 */
package androidx.core.view;

import android.view.View;

public class ViewCompat {

    public static int getLayoutDirection(View view) {
        return view.getLayoutDirection();
    }
}
