/*
 * Shows a caller-supplied view in a dialog that fills the whole display. The Activity is kept so
 * show() can read the screen size, and show() sets the animation style, gravity and full-screen
 * width and height each time, just before the base class displays the window. Gravity defaults to
 * centred unless the four-argument constructor supplies another value.
 */
package com.tortenor.applibrary.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.tortenor.applibrary.R;

public class CustomGuideDialog extends Dialog {
    /**
     * Used only for its resources' DisplayMetrics when sizing the window.
     */
    private final Activity mContext;
    /**
     * Gravity constant applied to the window in show(); CENTER unless a constructor overrides it.
     */
    private int mGravityMethod = Gravity.CENTER;

    public CustomGuideDialog(Activity context, int theme, View view) {
        super(context, theme);
        this.mContext = context;
        init(view);
    }

    public CustomGuideDialog(Activity context, int theme, View view, int gravityMethod) {
        super(context, theme);
        this.mContext = context;
        mGravityMethod = gravityMethod;
        init(view);
    }

    public CustomGuideDialog(Activity context, View view) {
        super(context);
        this.mContext = context;
        init(view);
    }

    @Override
    public void show() {
        Window dialogWindow = getWindow();
        dialogWindow.setWindowAnimations(R.style.windowStyle);
        // The same LayoutParams object is changed and then written back with setAttributes, which
        // makes the new size take effect.
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();

        dialogWindow.setGravity(mGravityMethod);
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();

        // Raw pixel size of the whole display, for example 1080 by 1920, so the window covers the
        // screen.
        lp.width = dm.widthPixels;
        lp.height = dm.heightPixels;

        dialogWindow.setAttributes(lp);
        super.show();
    }

    private void init(View view) {
        setContentView(view);
    }

    public void setOnItemClick(android.view.View.OnClickListener itemOnClick) {

    }
}
