/*
 * A GridView that asks for an almost unlimited AT_MOST height, so it measures tall enough to show
 * every item at once and does not scroll inside its own bounds.
 */
package com.obsavo.doctor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 *自定义GridView控件，可以显示全部Item
 */

public class AutoGridView extends GridView{
    public AutoGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public AutoGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoGridView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //高两位留给测量模式，用可容纳的最大尺寸配合AT_MOST，让GridView按全部内容计算高度
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
