/*
 * Feeds a view pager from two public parallel lists that callers fill directly: page titles in
 * listTop and fragments in listFragment.
 */
package com.tortenor.applibrary.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 支持TopPager测Adapter
 */
public class TopPageAdapter extends FragmentPagerAdapter {
    public List<String> listTop = new ArrayList<String>();

    public List<Fragment> listFragment = new ArrayList<Fragment>();

    public TopPageAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return listTop.get(position);
    }

    @Override
    public int getCount() {
        // The count comes from the titles alone, so listFragment needs at least as many entries or
        // getItem throws IndexOutOfBoundsException.
        return listTop.size();
    }

    @Override
    public Fragment getItem(int arg0) {
        return listFragment.get(arg0);
    }

}
