/*
 * Stand-in for androidx.core's ViewCompat (androidx.core is not served here), with the one member
 * that the served flexbox library's FlexboxLayout calls.
 */
package androidx.core.view;

import android.view.View;

public class ViewCompat {
    public static int getLayoutDirection(View view) {
        return view.getLayoutDirection();
    }
}
