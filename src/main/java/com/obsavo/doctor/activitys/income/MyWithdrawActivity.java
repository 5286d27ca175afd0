/*
 * Shows two withdrawal tabs, titled withdraw_type_bank and withdraw_type_pay, holding
 * TabBankFragment and TabAlipayFragment. Each fragment is given the AccountBean passed to start.
 * initView reads the extras, builds titles and fragments arrays of equal length, finds the views
 * and then sets up the pager on the page from the "page" extra. start never puts "page", so
 * launches through it open on page 0.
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
import com.obsavo.doctor.fragments.income.TabAlipayFragment;
import com.obsavo.doctor.fragments.income.TabBankFragment;
import com.obsavo.doctor.response.AccountBean;

/**
 * 钱包-提现
 */
public class MyWithdrawActivity extends BaseActivity {
    private String[] titles;
    private Fragment[] fragments;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Passed under "pocket" by start and handed unchanged to both fragments; it is null if the
     * extra is absent.
     */
    private AccountBean account;
    private int initialPage;

    public static void start(Activity activity, AccountBean account) {
        Intent intent = new Intent();
        intent.putExtra("pocket", account);
        intent.setClass(activity, MyWithdrawActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_tixian;
    }

    @Override
    public void initView() {
        setActionBar(true);

        // Defaults to 0 when the extra is absent.
        initialPage = getIntent().getIntExtra("page", 0);

        account = (AccountBean) getIntent().getSerializableExtra("pocket");

        titles = new String[]{getString(R.string.withdraw_type_bank), getString(R.string.withdraw_type_pay)};
        fragments = new Fragment[titles.length];
        // Must come before setupPages, which uses tabLayout and viewPager.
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
        for (int i = 0; i < titles.length; i++) {
            switch (i) {
                case 0:
                    fragments[i] = TabBankFragment.newInstance(titles[i], account);
                    break;
                case 1:
                    fragments[i] = TabAlipayFragment.newInstance(titles[i], account);
                    break;
            }
        }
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
                return fragments[position];
            }
        };
        viewPager.setAdapter(fragmentPagerAdapter);
        // Set before the tabs are linked, so the tab selection follows the page already shown.
        viewPager.setCurrentItem(initialPage);
        tabLayout.setupWithViewPager(viewPager);
    }

    private void initViews() {
        tabLayout = (TabLayout) findViewById(R.id.withdraw_tab_layout);
        viewPager = (ViewPager) findViewById(R.id.id_stickynavlayout_viewpager);
    }
}
