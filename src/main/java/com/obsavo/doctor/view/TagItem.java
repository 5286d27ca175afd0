package com.obsavo.doctor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obsavo.doctor.R;

/**
 * 标签块：圆角底上的一段文字，可带一个删除标记（×）。
 */
public class TagItem extends LinearLayout {
    private final TextView textView;
    private final TextView deleteView;

    public TagItem(Context context) {
        this(context, null);
    }

    public TagItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundResource(R.drawable.tag_item_bg);
        int h = dp(12);
        int v = dp(5);
        setPadding(h, v, h, v);
        textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setTextColor(getResources().getColor(R.color.main_color));
        addView(textView);
        deleteView = new TextView(context);
        deleteView.setText("×");
        deleteView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        deleteView.setTextColor(getResources().getColor(R.color.gray_99));
        deleteView.setPadding(dp(6), 0, 0, 0);
        deleteView.setVisibility(View.GONE);
        addView(deleteView);
        MarginLayoutParams lp = new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.setMargins(dp(6), dp(6), dp(6), dp(6));
        setLayoutParams(lp);
    }

    public void setText(String text) {
        textView.setText(text);
    }

    public CharSequence getText() {
        return textView.getText();
    }

    /** 是否显示删除标记 */
    public void setShowDelete(boolean show) {
        deleteView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
