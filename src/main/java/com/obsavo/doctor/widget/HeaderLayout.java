package com.obsavo.doctor.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 界面顶部的标题栏
 */
public class HeaderLayout extends LinearLayout {

    public HeaderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
