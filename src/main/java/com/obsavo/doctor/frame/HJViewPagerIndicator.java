/*
 * Draws a row of equal-width titles with a bar under them that follows the pager's scroll.
 * setTitles rebuilds the children and sets the tab count, scroll stores a fractional page index,
 * and dispatchDraw paints the bar from those two values.
 */
package com.obsavo.doctor.frame;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * ViewPager的标题指示器：每个标题一格，下方横线随页面滑动
 */
public class HJViewPagerIndicator extends LinearLayout {
    private final Paint paint = new Paint();
    private int tabCount;
    private float offset;

    public HJViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
        paint.setColor(0xFF2A9D8F);
    }

    public void setTitles(String[] titles) {
        removeAllViews();
        // tabCount sets the bar width; until titles are set it is 0 and no bar is drawn.
        tabCount = titles.length;
        for (String title : titles) {
            TextView tab = new TextView(getContext());
            tab.setText(title);
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(16);
            tab.setTextColor(0xFF333333);
            // Zero width with weight 1 gives every title an equal share of the row.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
    }

    /**
     * 按页面位置与偏移移动下方横线
     */
    public void scroll(int position, float positionOffset) {
        // Gives a fractional tab index; for example, page 1 scrolled halfway gives 1.5.
        offset = position + positionOffset;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children are drawn first so that the bar paints over them.
        super.dispatchDraw(canvas);
        if (tabCount > 0) {
            float width = getWidth() / (float) tabCount;
            // With 3 tabs on a 300px-wide view each slot is 100px, so an offset of 1.5 draws a
            // 6px-high bar from x=150 to x=250 along the bottom edge.
            canvas.drawRect(offset * width, getHeight() - 6, (offset + 1) * width, getHeight(), paint);
        }
    }
}
