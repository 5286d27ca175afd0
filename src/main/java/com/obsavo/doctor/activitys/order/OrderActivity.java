/*
 * Hosts the tabbed order lists, a ViewPager of OrderPagerAdapter pages with a PagerSlidingTabStrip
 * above it. initView finds the views, then builds the pager, then the tabs. The tabs need the
 * adapter as their click and double-tap listener, and the pager must already have its adapter when
 * the strip attaches to it. This activity is the pager's page-change listener and passes each
 * event on to the tab strip and the adapter. scrollState records the latest drag state, so the
 * adapter's onPageSelected is called only once the pager is idle.
 */
package com.obsavo.doctor.activitys.order;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.tortenor.applibrary.base.BaseActivity;
import com.tortenor.applibrary.view.custom.PagerSlidingTabStrip;
import com.obsavo.doctor.R;
import com.obsavo.doctor.fragments.order.OrderPageTransformer;
import com.obsavo.doctor.fragments.order.OrderPagerAdapter;

public class OrderActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    private PagerSlidingTabStrip tabStrip;
    private ViewPager viewPager;
    private OrderPagerAdapter pagerAdapter;
    /**
     * Latest value from onPageScrollStateChanged. It starts at 0, which equals
     * ViewPager.SCROLL_STATE_IDLE, so a selection before any scroll is passed on at once.
     */
    private int scrollState;

    public static void start(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, OrderActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_order;
    }

    @Override
    public void initView() {
        // 设置ActionBar显示返回键
        setActionBar(true);
        // The order matters: initPager uses viewPager from initViews, and initTabs uses
        // pagerAdapter from initPager.
        initViews();
        initPager();
        initTabs();
    }

    @Override
    public void business(Context context) {

    }

    /**
     * 初始化控制
     */
    private void initViews() {
        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tab_strip);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
    }

    /**
     * 初始化fragment
     */
    private void initPager() {
        pagerAdapter = new OrderPagerAdapter(getSupportFragmentManager(), this, viewPager);
        // Keeps getCacheCount pages alive on each side of the current page, so switching between
        // them does not recreate their fragments.
        viewPager.setOffscreenPageLimit(pagerAdapter.getCacheCount());
        viewPager.setPageTransformer(true, new OrderPageTransformer());
        viewPager.setAdapter(pagerAdapter);
        // Because this activity is the page-change listener, the three overrides below must pass
        // every callback on to tabStrip themselves.
        viewPager.setOnPageChangeListener(this);
    }

    /**
     * 初始化导航条
     */
    private void initTabs() {
        tabStrip.setSmoothScroll(false);
        tabStrip.setOnCustomTabListener(new PagerSlidingTabStrip.OnCustomTabListener() {
            @Override
            public int getTabLayoutResId(int position) {
                return R.layout.tab_layout_main;
            }
            @Override
            public boolean screenAdaptation() {
                return true;
            }
        });
        // Runs after setAdapter in initPager, so the strip can read the pages and build its tabs.
        tabStrip.setViewPager(viewPager);
        // 选中的文字颜色
        tabStrip.setCheckedTextColorResource(R.color.main_color);
        // The adapter handles both single taps and double taps on a tab.
        tabStrip.setOnTabClickListener(pagerAdapter);
        tabStrip.setOnTabDoubleTapListener(pagerAdapter);
    }

    /**
     * Ignores position and reads getCurrentItem. In a swipe from page 0 to 1 the states are
     * DRAGGING, then SETTLING, then onPageSelected(1), which is skipped because the state is not
     * idle; the change to IDLE then calls adapter.onPageSelected(1).
     */
    private void syncPageState(int position) {
        if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
            pagerAdapter.onPageSelected(viewPager.getCurrentItem());
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        tabStrip.onPageScrolled(position, positionOffset, positionOffsetPixels);
        pagerAdapter.onPageScrolled(position);
    }

    @Override
    public void onPageSelected(int position) {
        tabStrip.onPageSelected(position);
        syncPageState(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        tabStrip.onPageScrollStateChanged(state);
        // The state is stored before syncing so that the idle check sees the new value.
        scrollState = state;
        syncPageState(viewPager.getCurrentItem());
    }
}
