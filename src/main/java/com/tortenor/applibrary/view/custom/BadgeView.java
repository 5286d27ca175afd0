/*
 * A counter badge TextView styled entirely in code: a rounded GradientDrawable background, white
 * 11sp centered single-line text and an 18dp minimum size. setNumber is the intended way to change
 * it, since it sets both the text and the visibility.
 */
package com.tortenor.applibrary.view.custom;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 数字角标：红底白字的圆形（多位数时为圆角条），数字为 0 或负数时隐藏，超过 99 显示 "99+"。
 */
public class BadgeView extends TextView {

    public BadgeView(Context context) {
        this(context, null);
    }

    public BadgeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BadgeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xFFF44336);
        // A 9dp radius on an 18dp minimum height makes a single digit a circle, while wider text
        // like "99+" stretches it into a pill.
        background.setCornerRadius(9 * density);
        setBackground(background);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        setGravity(Gravity.CENTER);
        setSingleLine();
        // Both the TextView minimums and the View minimums are set, because each is enforced
        // separately.
        int minSize = Math.round(18 * density);
        setMinWidth(minSize);
        setMinHeight(minSize);
        setMinimumWidth(minSize);
        setMinimumHeight(minSize);
        int padding = Math.round(4 * density);
        setPadding(padding, 0, padding, 0);
        // A badge inflated without text starts hidden.
        if (getText() == null || getText().length() == 0) {
            setVisibility(GONE);
        }
    }

    public void setNumber(int number) {
        if (number <= 0) {
            setText("");
            setVisibility(GONE);
        } else {
            // For example, 150 shows "99+" and 7 shows "7".
            setText(number > 99 ? "99+" : String.valueOf(number));
            setVisibility(VISIBLE);
        }
    }
}
