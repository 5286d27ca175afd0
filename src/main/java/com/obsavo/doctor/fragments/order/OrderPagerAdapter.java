/*
 * Builds one page per OrderTab and routes pager and tab-strip events to the fragment that is
 * showing. Tabs are stored by their position value, and fragments are recorded as the pager
 * instantiates them. lastPosition tracks the page last reported current, so onPageSelected can
 * send the leave call before the arrive call. Each fragment gets this adapter as its State and
 * asks it through isCurrent whether it is showing. onPageSelected and onPageScrolled override
 * nothing, so the owner must forward the ViewPager's page events to them.
 */
package com.obsavo.doctor.fragments.order;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.tortenor.applibrary.base.TabFragment;
import com.tortenor.applibrary.view.custom.PagerSlidingTabStrip;

/**
 * 订单页的分页：按 OrderTab.position 排列各标签的 Fragment，建出时交给它所属的 OrderTab 与当前页状态；
 * 页面切换、滑动与标签点击转告对应的 Fragment。
 */
public class OrderPagerAdapter extends FragmentPagerAdapter implements TabFragment.State,
        PagerSlidingTabStrip.OnTabClickListener, PagerSlidingTabStrip.OnTabDoubleTapListener {

    private final Activity activity;
    private final ViewPager viewPager;
    /**
     * Indexed by OrderTab.position, so the positions must cover 0 to n-1 with no gaps or
     * duplicates for every slot to be filled.
     */
    private final OrderTab[] tabs = new OrderTab[OrderTab.values().length];
    private final OrderTabFragment[] fragments = new OrderTabFragment[tabs.length];
    private int lastPosition;

    public OrderPagerAdapter(FragmentManager fm, Activity activity, ViewPager viewPager) {
        super(fm);
        this.activity = activity;
        this.viewPager = viewPager;
        // Seeded from the pager's current page so that the first change sends onLeave to the right
        // fragment.
        this.lastPosition = viewPager.getCurrentItem();
        for (OrderTab tab : OrderTab.values()) {
            tabs[tab.position] = tab;
        }
    }

    /**
     * 当前页两侧各保留的页数：全部标签都保留
     */
    public int getCacheCount() {
        // With four tabs this returns 3, enough to keep every page alive on either side of any
        // current page.
        return tabs.length - 1;
    }

    @Override
    public Fragment getItem(int position) {
        try {
            // Reflection needs an accessible no-argument constructor on each fragmentClass; a
            // failure is rethrown as IllegalStateException.
            OrderTabFragment fragment = tabs[position].fragmentClass.newInstance();
            fragment.setTab(tabs[position]);
            fragment.setState(this);
            return fragment;
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // FragmentPagerAdapter reuses a fragment the FragmentManager already holds and calls
        // getItem only when none exists. Tab and state are therefore set again here, and the
        // instance is recorded for event routing.
        OrderTabFragment fragment = (OrderTabFragment) super.instantiateItem(container, position);
        fragment.setTab(tabs[position]);
        fragment.setState(this);
        fragments[position] = fragment;
        return fragment;
    }

    @Override
    public int getCount() {
        return tabs.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return activity.getString(tabs[position].titleResId);
    }

    @Override
    public boolean isCurrent(TabFragment tab) {
        // Identity check against the recorded fragment at the pager's current index; a null
        // argument or an unrecorded slot gives false.
        return tab != null && fragments[viewPager.getCurrentItem()] == tab;
    }

    /**
     * 停在某页：离开的页 onLeave，到达的页 onCurrent
     */
    public void onPageSelected(int position) {
        // Selecting the page that is already current sends nothing. Moving from page 0 to page 2
        // calls onLeave on fragment 0, then onCurrent on fragment 2; slots not yet instantiated
        // are skipped.
        if (position == lastPosition) {
            return;
        }
        if (fragments[lastPosition] != null) {
            fragments[lastPosition].onLeave();
        }
        lastPosition = position;
        if (fragments[position] != null) {
            fragments[position].onCurrent();
        }
    }

    public void onPageScrolled(int position) {
        // Forwarded only when the scrolled page is the one currently showing.
        if (fragments[position] != null && isCurrent(fragments[position])) {
            fragments[position].onCurrentScrolled();
        }
    }

    @Override
    public void onTabClick(int position) {
        // A click on the tab of a page that is not showing sends nothing; only the current page's
        // fragment hears its tab being clicked.
        if (fragments[position] != null && isCurrent(fragments[position])) {
            fragments[position].onCurrentTabClicked();
        }
    }

    @Override
    public void onTabDoubleTap(int position) {
        if (fragments[position] != null && isCurrent(fragments[position])) {
            fragments[position].onCurrentTabDoubleTap();
        }
    }
}
