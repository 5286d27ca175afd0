/*
 * Page adapter base that uses each page's View as its own key.
 */
package com.obsavo.doctor.frame;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * 以View为页面的PagerAdapter：子类在instantiateItem中创建并加入页面
 */
public abstract class ListBasePagerAdapter extends PagerAdapter {

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity match, so instantiateItem must return the same View it added to the container.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Assumes the key is that View, as isViewFromObject requires.
        container.removeView((View) object);
    }
}
