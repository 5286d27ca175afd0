/*
 * Shows a doctor's weekly timetable as swipeable pages and, depending on the int flag passed in,
 * either submits the edited schedule or opens SetFaceActivity. start puts a ServiceAllBean and the
 * flag into the Intent, and initView reads them before it builds the pager and tab strip, because
 * the adapter needs the doctor id, flag and switch value. Day entries come in as EventBus messages
 * and are kept in timeTabItems, one per day of week and sorted by day. Saving sends that list in
 * an AgendaRequest and, on success, posts it back on the bus. ViewPager callbacks are passed on to
 * both the tab strip and the adapter.
 */
package com.obsavo.doctor.activitys.scheduling;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;

import com.tortenor.applibrary.base.BaseActivity;
import com.tortenor.applibrary.event.EventMessage;
import com.tortenor.applibrary.utils.DialogBuilder;
import com.tortenor.applibrary.utils.SpUtils;
import com.tortenor.applibrary.view.custom.PagerSlidingTabStrip;
import com.obsavo.doctor.R;
import com.obsavo.doctor.activitys.scheduling.timetable.TimetablePageTransformer;
import com.obsavo.doctor.activitys.scheduling.timetable.TimetablePagerAdapter;
import com.obsavo.doctor.api.ScheduleService;
import com.obsavo.doctor.config.GuideKeys;
import com.obsavo.doctor.request.AgendaRequest;
import com.obsavo.doctor.request.TimeTabItem;
import com.obsavo.doctor.response.ServiceAllBean;
import com.obsavo.doctor.utils.SingletonInfoUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SchedulingManagerActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    /**
     * Holds -1 when the extra is absent. A value of 0 selects "set" mode: the menu shows the set
     * title, the save action opens SetFaceActivity, and no guide logo is added. Any other value,
     * including -1, submits the agenda.
     */
    private int serviceIsSet = -1;
    @BindView(R.id.viewpager)
    ViewPager pager;
    @BindView(R.id.tab_strip)
    PagerSlidingTabStrip tabs;
    private TimetablePagerAdapter pagerAdapter;
    /**
     * Holds the last ViewPager scroll state. notifyPageSelected passes a selection on only while
     * this is SCROLL_STATE_IDLE.
     */
    private int scrollState;
    private ServiceAllBean serviceBean;

    /**
     * Starts empty and is filled by type 350 / code 352 events, with at most one entry per day of
     * week, kept in ascending day order. The list is sent as the agenda details on save and posted
     * with code 353 after success.
     */
    List<TimeTabItem> timeTabItems = new ArrayList<>();

    /**
     * These extra keys must match the ones read in initView.
     */
    public static void start(Context context, ServiceAllBean bean, int isSet) {
        Intent intent = new Intent();
        intent.putExtra("ServiceAllBean_Facetoface", bean);
        intent.putExtra("Service_isSet", isSet);
        intent.setClass(context, SchedulingManagerActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_manager;
    }

    @Override
    public void initView() {
        setActionBar(true);
        // Registered before any events can arrive, and paired with the unregister call in
        // onDestroy.
        EventBus.getDefault().register(this);
        // The bean must be present, because setupPager calls getDoctorId and getSwitch on it.
        serviceBean = (ServiceAllBean) getIntent().getSerializableExtra("ServiceAllBean_Facetoface");
        serviceIsSet = getIntent().getIntExtra("Service_isSet", -1);
        // The pager is set up before the tabs: setupTabs attaches the strip to the pager and
        // registers pagerAdapter as a tab listener, and pagerAdapter is still null before
        // setupPager runs.
        setupPager();
        setupTabs();
        if (serviceIsSet != 0) {
            mToolbar.setLogo(R.mipmap.icon_remind);
            mToolbar.setOnClickListener(this::showGuideDialog);
            // The flag is stored before the dialog is shown, so the guide opens by itself only on
            // the first visit. After that it appears only when the toolbar is tapped.
            if (!SpUtils.getBoolean(this, GuideKeys.SCHEDULE_MANAGER_GUIDE)) {
                SpUtils.putBoolean(this, GuideKeys.SCHEDULE_MANAGER_GUIDE, true);
                new DialogBuilder(this)
                        .setTitle(getString(R.string.schedule_manager_guide_title))
                        .setContent(getString(R.string.schedule_manager_guide_content))
                        .show();
            }
        }
    }

    private void showGuideDialog(View view) {
        new DialogBuilder(this)
                .setTitle(getString(R.string.schedule_manager_guide_title))
                .setContent(getString(R.string.schedule_manager_guide_content))
                .show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage event) {
        // To replace the entry for the same day, the loop removes the first match and breaks at
        // once, so the for-each iterator is never advanced after the list has changed. Example:
        // with days [1, 3], an item for day 3 gives [1, new 3], and an item for day 2 gives [1, 2,
        // 3] after sorting.
        if (event.getType() == 350 && event.getCode() == 352) {
            for (TimeTabItem item : timeTabItems) {
                if (item.getDayOfWeek() == ((TimeTabItem) event.getData()).getDayOfWeek()) {
                    timeTabItems.remove(item);
                    break;
                }
            }
            timeTabItems.add((TimeTabItem) event.getData());
            sortTimeTabItems();
        } else if (event.getType() == 350 && event.getCode() == 351) {
            serviceBean = (ServiceAllBean) event.getData();
        }
    }

    public void sortTimeTabItems() {
        // Collections.sort is stable, so items with equal days keep their insertion order.
        Collections.sort(timeTabItems, SchedulingManagerActivity::compareByDayOfWeek);
    }

    /**
     * Returns 1, 0 or -1 by comparing the values instead of subtracting them. Example: left day 5
     * and right day 2 gives 1.
     */
    static int compareByDayOfWeek(TimeTabItem left, TimeTabItem right) {
        return left.getDayOfWeek() > right.getDayOfWeek() ? 1 : (left.getDayOfWeek() == right.getDayOfWeek() ? 0 : -1);
    }

    @Override
    public void business(Context context) {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.actionbar_save, menu);
        // The title is chosen from the flag each time the menu is built, matching the branch taken
        // in onOptionsItemSelected.
        if (serviceIsSet == 0) {
            menu.findItem(R.id.action_save).setTitle(R.string.schedule_manager_set);
        } else {
            menu.findItem(R.id.action_save).setTitle(R.string.schedule_manager_save);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            case R.id.action_save:
                if (serviceIsSet == 0) {
                    SetFaceActivity.start(this, serviceBean);
                } else {
                    startProgressDialog(getString(R.string.schedule_manager_saving));
                    AgendaRequest request = new AgendaRequest();
                    request.setDoctorId(serviceBean.getDoctorId());
                    // The template id comes from the SingletonInfoUtils instance, so getTemplate
                    // must already return a template when the user saves.
                    request.setAgendaTemplateId(SingletonInfoUtils.getInstance().getTemplate().getId());
                    request.setAgendaDetails(timeTabItems);
                    ScheduleService
                            .getApi()
                            .submitAgenda(request)
                            .subscribe(newSubscriber(this::onSaveSuccess));
                }
                break;
        }

        return true;
    }

    private void onSaveSuccess(Boolean aBoolean) {
        stopProgressDialog();
        // Posts the saved list with type 350 / code 353 before the screen closes.
        EventBus.getDefault().post(new EventMessage(350, 353, timeTabItems));
        finish();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        tabs.onPageScrolled(position, positionOffset, positionOffsetPixels);
        // The adapter is told the current left-hand position on every scroll frame.
        pagerAdapter.onPageScrolled(position);
    }

    @Override
    public void onPageSelected(int position) {
        tabs.onPageSelected(position);
        // During a drag this selection is ignored, because scrollState is not idle. The
        // notification comes again from onPageScrollStateChanged once scrolling settles.
        notifyPageSelected(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        tabs.onPageScrollStateChanged(state);
        // The state is stored before notifyPageSelected runs, so reaching IDLE immediately reports
        // the page the pager settled on.
        scrollState = state;
        notifyPageSelected(pager.getCurrentItem());
    }

    private void setupPager() {
        pagerAdapter = new TimetablePagerAdapter(getSupportFragmentManager(), this, pager, serviceBean.getDoctorId(), serviceIsSet, serviceBean.getSwitch());
        // Keeps the adapter's cache count of pages alive on each side of the current page.
        pager.setOffscreenPageLimit(pagerAdapter.getCacheCount());
        pager.setPageTransformer(true, new TimetablePageTransformer());
        pager.setAdapter(pagerAdapter);
        // This activity is the pager's listener, so the tab strip gets scroll and selection events
        // only through the calls in the three callbacks above.
        pager.setOnPageChangeListener(this);
    }


    private void setupTabs() {
        tabs.setSmoothScroll(false);
        tabs.setOnCustomTabListener(new PagerSlidingTabStrip.OnCustomTabListener() {
            @Override
            public int getTabLayoutResId(int position) {
                return R.layout.tab_layout_main;
            }

            @Override
            public boolean screenAdaptation() {
                return true;
            }
        });
        tabs.setViewPager(pager);
        tabs.setOnTabClickListener(pagerAdapter);
        tabs.setCheckedTextColorResource(R.color.main_color);
        tabs.setOnTabDoubleTapListener(pagerAdapter);
    }

    private void notifyPageSelected(int position) {
        // The position argument is ignored; the adapter always gets the pager's current item.
        if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
            pagerAdapter.onPageSelected(pager.getCurrentItem());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the EventBus registration started in initView, so no events reach this activity
        // after it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
