/*
 * Supplies one fragment per SchedulingTab value to a ViewPager and relays paging and tab-strip
 * events to those fragments. instantiateItem configures each fragment, whether new or restored,
 * and stores it in fragments by position. The event methods read that array, and a slot stays null
 * until its page is instantiated. selected holds the last page that received onCurrent, so
 * onPageSelected can call onLeave on it before switching.
 */
package com.obsavo.doctor.activitys.scheduling.timetable;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.tortenor.applibrary.base.TabFragment;
import com.tortenor.applibrary.view.custom.PagerSlidingTabStrip;

/**
 * 一周七天的时段页（SchedulingTab 顺序），页签标题取各天的 titleRes。
 * 当前页滑到位或被选中时通知该页（TimetableFragment 在 onCurrentScrolled 时才加载）。
 */
public class TimetablePagerAdapter extends FragmentPagerAdapter implements TabFragment.State,
        PagerSlidingTabStrip.OnTabClickListener, PagerSlidingTabStrip.OnTabDoubleTapListener {
    private final Context context;
    private final ViewPager pager;
    private final int serviceSwitch;
    private final SchedulingTab[] tabs = SchedulingTab.values();
    /**
     * Indexed like tabs and filled only in instantiateItem, hence the null checks in the event
     * methods.
     */
    private final SchedulingTabFragment[] fragments = new SchedulingTabFragment[tabs.length];
    /**
     * -1 means nothing has been selected yet, so the first onPageSelected skips onLeave.
     */
    private int selected = -1;

    public TimetablePagerAdapter(FragmentManager fm, Context context, ViewPager pager, int doctorId,
                                 int serviceIsSet, int serviceSwitch) {
        super(fm);
        this.context = context;
        this.pager = pager;
        this.serviceSwitch = serviceSwitch;
    }

    /** 当前页两侧保留的页数：七天全部保留 */
    public int getCacheCount() {
        // With tabs.length - 1 pages kept on each side, every tab stays alive from any current
        // position.
        return tabs.length - 1;
    }

    @Override
    public int getCount() {
        return tabs.length;
    }

    @Override
    public Fragment getItem(int position) {
        try {
            // The tab's fragment class is created through its no-argument constructor; any
            // reflection failure is rethrown as IllegalStateException.
            return tabs[position].fragmentClass.newInstance();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // super returns the fragment the FragmentManager already holds when one exists, so the
        // setup below runs on restored fragments too; the week offset is always reset to 0.
        SchedulingTabFragment fragment = (SchedulingTabFragment) super.instantiateItem(container, position);
        fragment.setTab(tabs[position]);
        fragment.setServiceSwitch(serviceSwitch);
        fragment.setWeekOffset(0);
        fragment.setTabPosition(position);
        fragment.setState(this);
        fragments[position] = fragment;
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return context.getString(tabs[position].titleRes);
    }

    @Override
    public boolean isCurrent(TabFragment tab) {
        // Compares by identity with the fragment at the pager's current item; this is false while
        // that slot is still null.
        return fragments[pager.getCurrentItem()] == tab;
    }

    public void onPageScrolled(int position) {
        // Only the current page receives onCurrentScrolled; scroll callbacks for neighbouring
        // positions are ignored.
        if (position == pager.getCurrentItem() && fragments[position] != null) {
            fragments[position].onCurrentScrolled();
        }
    }

    public void onPageSelected(int position) {
        // Re-selecting the same page, or selecting one whose fragment is not instantiated yet,
        // does nothing, and selected stays unchanged in both cases.
        if (position == selected || fragments[position] == null) {
            return;
        }
        if (selected >= 0 && fragments[selected] != null) {
            fragments[selected].onLeave();
        }
        selected = position;
        // onCurrent is followed by onCurrentScrolled, so a page reached by selection gets the same
        // load trigger as one reached by swiping.
        fragments[position].onCurrent();
        fragments[position].onCurrentScrolled();
    }

    @Override
    public void onTabClick(int position) {
        // A single tap acts only on the tab that is already current, while a double tap reaches
        // any instantiated tab.
        if (fragments[position] != null && position == pager.getCurrentItem()) {
            fragments[position].onCurrentTabClicked();
        }
    }

    @Override
    public void onTabDoubleTap(int position) {
        if (fragments[position] != null) {
            fragments[position].onCurrentTabDoubleTap();
        }
    }
}
