/*
 * Fades each page linearly with its distance from the center of the pager.
 */
package com.obsavo.doctor.fragments.order;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 订单页翻页效果：离开中心的页逐渐变淡
 */
public class OrderPageTransformer implements ViewPager.PageTransformer {
    private static final float MIN_ALPHA = 0.5f;

    @Override
    public void transformPage(View page, float position) {
        if (position <= -1 || position >= 1) {
            page.setAlpha(MIN_ALPHA);
        } else {
            // Position 0 gives alpha 1.0 and ±0.5 gives 1 - 0.5 × 0.5 = 0.75, reaching MIN_ALPHA
            // at ±1.
            page.setAlpha(1 - (1 - MIN_ALPHA) * Math.abs(position));
        }
    }
}
