/*
 * Shows two tabs, titled from pocket_title_income and pocket_title_history, each backed by a
 * fragment in a ViewPager that is linked to a TabLayout. initViews must run before setupPages,
 * because it creates titles, sizes fragments to match and finds the ViewPager. setupPages fills
 * fragments by index, with IncomeDetailNewFragment at 0 and WithdrawDetailNewFragment at 1. The
 * pager adapter then reads both arrays by position.
 */
package com.obsavo.doctor.activitys.income;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.tortenor.applibrary.base.BaseActivity;
import com.obsavo.doctor.R;
import com.obsavo.doctor.fragments.income.IncomeDetailNewFragment;
import com.obsavo.doctor.fragments.income.WithdrawDetailNewFragment;

/**
 * 钱包-明细
 */
public class MyPocketDetailActivity extends BaseActivity {
    private String[] titles;
    private Fragment[] fragments;
    private TabLayout tabLayout;
    private ViewPager viewPager;

    public static void start(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, MyPocketDetailActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_my_pocket_detail;
    }

    @Override
    public void initView() {
        setActionBar(true);

        initViews();
        setupPages();
    }

    @Override
    public void business(Context mContext) {

    }

    /**
     * 加载页面
     */
    private void setupPages() {
        // The switch fills indices 0 and 1, and titles has exactly two entries, so every slot is
        // set.
        for (int i = 0; i < titles.length; i++) {
            switch (i) {
                case 0:
                    fragments[i] = IncomeDetailNewFragment.newInstance(titles[i]);
                    break;
                case 1:
                    fragments[i] = WithdrawDetailNewFragment.newInstance(titles[i]);
                    break;
            }
        }
        // getCount uses titles.length, so titles and fragments must keep the same length for
        // getItem to stay within fragments.
        FragmentPagerAdapter fragmentPagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public CharSequence getPageTitle(int position) {
              return titles[position];
            }

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public Fragment getItem(int position) {
                // Returns the instance built in the loop above rather than creating a new one.
                return fragments[position];
            }
        };
        viewPager.setAdapter(fragmentPagerAdapter);
        tabLayout = (TabLayout) findViewById(R.id.pocket_tab_layout);
        // Links tabs to pages after the adapter is set, so the tab labels come from getPageTitle.
        tabLayout.setupWithViewPager(viewPager);
    }

    private void initViews() {
        titles = new String[]{getResources().getString(R.string.pocket_title_income),
                getResources().getString(R.string.pocket_title_history)};
        // Same length as titles, so one position indexes both arrays.
        fragments = new Fragment[titles.length];

        viewPager = (ViewPager) findViewById(R.id.id_stickynavlayout_viewpager);
    }
}
