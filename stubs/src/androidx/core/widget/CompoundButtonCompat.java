/*
 * Stand-in for androidx.core's CompoundButtonCompat (androidx.core is not served here), with the
 * member that the served flexbox library's FlexboxHelper calls.
 */
package androidx.core.widget;

import android.graphics.drawable.Drawable;
import android.widget.CompoundButton;

public class CompoundButtonCompat {
    public static Drawable getButtonDrawable(CompoundButton button) {
        return button.getButtonDrawable();
    }
}
