/*
 * Stand-in for androidx.core's CompoundButtonCompat (see androidx.core.view.ViewCompat): only the
 * member flexbox 3.0.0 calls.
 */
package androidx.core.widget;

import android.graphics.drawable.Drawable;
import android.widget.CompoundButton;

public class CompoundButtonCompat {

    public static Drawable getButtonDrawable(CompoundButton button) {
        return button.getButtonDrawable();
    }
}
