/*
 * Stand-in for ConstraintLayout (com.android.support.constraint:constraint-layout, published on
 * Google's repository only, not served here). The app's screens use it only as a clickable
 * container in their layouts; this one stacks its children vertically, centred.
 */
package android.support.constraint;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

public class ConstraintLayout extends LinearLayout {

    public ConstraintLayout(Context context) {
        this(context, null);
    }

    public ConstraintLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
    }
}
