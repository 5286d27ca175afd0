/*
 * Modal dialog that shows a spinner above a message, built in code with no layout resource.
 */
package com.tortenor.applibrary.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 加载中对话框：转圈与提示文字
 */
public class CustomProgressView extends Dialog {

    public CustomProgressView(Context context, int theme, String message) {
        super(context, theme);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setText(message);
        layout.addView(text);
        setContentView(layout);
        // Touching outside does not dismiss the dialog; dismissing it is left to the caller.
        setCanceledOnTouchOutside(false);
    }
}
