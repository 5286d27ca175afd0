/*
 * Robolectric tests for the doctor's scheduling screens against the stub server. The older chain
 * goes from the day list to the calendar to the slot editor; the newer chain is the service
 * settings and the weekly timetable. Widgets are driven the way a user would drive them: pickTime
 * turns a wheel dialog, pickFromList taps a MaterialDialog row, save clicks the menu action, and
 * PostedService catches the bean a settings screen posts on EventBus. ScheduleRoutes reads back
 * what the server stored. Several tests rely on data already on the server: an existing schedule
 * day, a private-doctor price of 300, and a timetable with Monday and Wednesday.
 */
package com.obsavo.doctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.obsavo.doctor.activitys.MainActivity;
import com.obsavo.doctor.activitys.scheduling.CalendarActivity;
import com.obsavo.doctor.activitys.scheduling.MyScheduleActivity;
import com.obsavo.doctor.activitys.scheduling.MySchedulingActivity;
import com.obsavo.doctor.activitys.scheduling.OnlineManagerActivity;
import com.obsavo.doctor.activitys.scheduling.ScheduleStudyActivity;
import com.obsavo.doctor.activitys.scheduling.SchedulingManagerActivity;
import com.obsavo.doctor.activitys.scheduling.SetFaceActivity;
import com.obsavo.doctor.activitys.scheduling.SetFreeActivity;
import com.obsavo.doctor.activitys.scheduling.SetPhoneActivity;
import com.obsavo.doctor.activitys.scheduling.SetPrivateDoctorActivity;
import com.obsavo.doctor.activitys.scheduling.SetVideoActivity;
import com.obsavo.doctor.activitys.scheduling.TimetableFragment;
import com.obsavo.doctor.activitys.scheduling.VideoManagerActivity;
import com.obsavo.doctor.response.ServiceAllBean;
import com.obsavo.doctor.utils.SingletonInfoUtils;
import com.obsavo.doctor.activitys.scheduling.SchedulingManagementActivity;
import com.obsavo.doctor.config.ConfigData;
import com.tortenor.applibrary.event.EventMessage;
import com.tortenor.applibrary.utils.PreferencesUtils;
import com.tortenor.applibrary.view.wheel.WheelView;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import stubs.server.ScheduleRoutes;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/** The doctor's schedule days (old chain) and services / weekly timetable (new chain). */
@RunWith(RobolectricTestRunner.class)
public class SchedulingTest extends ServerTestBase {

    /**
     * No server clock is set here; the calendar test works out its expected date from the device's
     * own Calendar.
     */
    @Before
    public void storedLogin() {
        Context ctx = RuntimeEnvironment.getApplication();
        PreferencesUtils.saveString(ctx, ConfigData.USERID, "13800000000");
        PreferencesUtils.saveString(ctx, ConfigData.DOCTORGUID, "6f1c2a4e-3b7d-4e21-9a58-0d2c7e5b9a10");
        PreferencesUtils.saveBooleanValues(ctx, ConfigData.ISCERTIF, true);
    }

    /**
     * Unlike the helper in the payment tests, this one does not check for null, so a missing start
     * shows up as a NullPointerException.
     */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Home → 排班, as the home tab's button does. */
    private MySchedulingActivity openDays() {
        // Builds the home screen and taps its scheduling button, so the day list opens through the
        // same intent a user would trigger.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btnScheduling).performClick();
        return next(main, MySchedulingActivity.class);
    }

    /** Texts of the rows the list shows. */
    private static String rows(ListView list) {
        // Each row is built with adapter.getView and no recycled view, so every item is read
        // whatever the list has laid out. A row reads as "<date> 1个排班;".
        StringBuilder all = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            all.append(((TextView) row.findViewById(R.id.tvTime)).getText()).append(' ')
                    .append(((TextView) row.findViewById(R.id.tvScheduling)).getText()).append(';');
        }
        return all.toString();
    }

    /** Opens the time wheel of a slot row, turns it to hour:00 and confirms. */
    private static void pickTime(ListView slots, int viewId, int hour) {
        // populateItems lays out the list's children so that getChildAt(0) exists; only the first
        // slot row is ever used.
        shadowOf(slots).populateItems();
        slots.getChildAt(0).findViewById(viewId).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((WheelView) dialog.findViewById(R.id.timeSelect)).setCurrentItem(hour);
        dialog.findViewById(R.id.btnDetermine).performClick();
    }

    private static View cellOfDay(ViewGroup calendar, String day) {
        // Row 0 of the calendar grid is not searched. The first cell whose text matches the day
        // wins, and every cell is cast to TextView.
        for (int r = 1; r < calendar.getChildCount(); r++) {
            ViewGroup line = (ViewGroup) calendar.getChildAt(r);
            for (int c = 0; c < line.getChildCount(); c++) {
                if (day.equals(((TextView) line.getChildAt(c)).getText().toString())) {
                    return line.getChildAt(c);
                }
            }
        }
        // Failing with the missing day makes a changed calendar layout easy to spot.
        throw new AssertionError("no day " + day);
    }

    @Test
    public void dayWithSlotsAddedThroughCalendarShowsInList() throws Exception {
        MySchedulingActivity days = openDays();
        ListView list = days.findViewById(R.id.deleteList);
        days.findViewById(R.id.btnAddDate).performClick();

        CalendarActivity calendar = next(days, CalendarActivity.class);
        calendar.findViewById(R.id.btnRight).performClick();
        cellOfDay(calendar.findViewById(R.id.calendarView), "15").performClick();
        calendar.findViewById(R.id.btnConfirm).performClick();
        // Adding a month first and then setting the 15th gives, for example, Feb 15 when today is
        // Jan 20. The format matches the list's yyyy-MM-dd text.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MONTH, 1);
        c.set(Calendar.DAY_OF_MONTH, 15);
        String date = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(c.getTime());

        SchedulingManagementActivity slots = next(calendar, SchedulingManagementActivity.class);
        ListView slotList = slots.findViewById(R.id.listView);
        pickTime(slotList, R.id.tvStartTime, 14);
        pickTime(slotList, R.id.tvEndTime, 16);
        // The rows are laid out again before each access so getChildAt reflects the adapter's
        // current views after the earlier picks.
        shadowOf(slotList).populateItems();
        ((EditText) slotList.getChildAt(0).findViewById(R.id.edCost)).setText("150");
        shadowOf(slotList).populateItems();
        ((EditText) slotList.getChildAt(0).findViewById(R.id.edAddress)).setText("门诊楼2层");
        slots.findViewById(R.id.btnSave).performClick();

        // Saving finishes the editor first; the day list refreshes on its own later, so its rows
        // are polled.
        waitFor(slots::isFinishing);
        assertEquals("排班成功", latestToast());
        waitFor(() -> rows(list).contains(date + " 1个排班"));
    }

    @Test
    public void swipeDeleteRemovesTheDay() throws Exception {
        MySchedulingActivity days = openDays();
        ListView list = days.findViewById(R.id.deleteList);
        waitFor(() -> rows(list).contains("2030-01-15 1个排班"));
        shadowOf(list).populateItems();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Rows are matched by date text, so only the row for that day is deleted.
            if (((TextView) list.getChildAt(i).findViewById(R.id.tvTime)).getText().toString().equals("2030-01-15")) {
                list.getChildAt(i).findViewById(R.id.btnDelete).performClick();
            }
        }
        waitFor(() -> "删除成功".equals(latestToast()));
        assertTrue(!rows(list).contains("2030-01-15"));
    }

    /** The slot editor as the calendar opens it for one new day. */
    private static SchedulingManagementActivity slotsOfNewDay(String day) {
        Intent fromCalendar = new Intent(RuntimeEnvironment.getApplication(), SchedulingManagementActivity.class);
        fromCalendar.putExtra("type", 1);
        fromCalendar.putStringArrayListExtra("times", new java.util.ArrayList<>(java.util.Arrays.asList(day)));
        return Robolectric.buildActivity(SchedulingManagementActivity.class, fromCalendar).setup().get();
    }

    /**
     * Start at 10 and end at 9 is rejected with a toast, and the end stays empty. Saving is then
     * refused for the missing end time, and the editor stays open.
     */
    @Test
    public void slotEndingBeforeItsStartIsRefused() throws Exception {
        SchedulingManagementActivity slots = slotsOfNewDay("2031-03-03");
        ListView slotList = slots.findViewById(R.id.listView);
        pickTime(slotList, R.id.tvStartTime, 10);
        pickTime(slotList, R.id.tvEndTime, 9);
        assertEquals("结束时间应该大于开始时间1个小时", latestToast());
        shadowOf(slotList).populateItems();
        assertEquals("10:00", ((TextView) slotList.getChildAt(0).findViewById(R.id.tvStartTime)).getText().toString());
        assertEquals("", ((TextView) slotList.getChildAt(0).findViewById(R.id.tvEndTime)).getText().toString());
        slots.findViewById(R.id.btnSave).performClick();
        assertEquals("请输入结束时间", latestToast());
        assertTrue(!slots.isFinishing());
    }

    /**
     * An end of 13 followed by 12 is accepted, because 12:00 is still at least an hour after
     * 10:00. The cost field keeps a lone ".", as the payment form does.
     */
    @Test
    public void slotIsShortenedAndALoneDotInItsCostIsKept() throws Exception {
        SchedulingManagementActivity slots = slotsOfNewDay("2031-03-04");
        ListView slotList = slots.findViewById(R.id.listView);
        pickTime(slotList, R.id.tvStartTime, 10);
        pickTime(slotList, R.id.tvEndTime, 13);
        pickTime(slotList, R.id.tvEndTime, 12);
        shadowOf(slotList).populateItems();
        assertEquals("12:00", ((TextView) slotList.getChildAt(0).findViewById(R.id.tvEndTime)).getText().toString());
        EditText cost = slotList.getChildAt(0).findViewById(R.id.edCost);
        cost.setText(".");
        assertEquals(".", cost.getText().toString());
    }

    // ---------------------------------------------------------------- services and weekly timetable

    private ScheduleRoutes routes() {
        // Like ops() in the payment tests, this binds to the server that is running at the time of
        // the call.
        return ScheduleRoutes.forPort(server.port());
    }

    /** 我的排班 (new), as H5WebActivity's openActive "ys-wdpb" starts it, once its services are shown. */
    private MyScheduleActivity openServices() throws Exception {
        // The free-consultation label shows the "unset" placeholder until services load, so a
        // change in its text shows the screen is ready.
        MyScheduleActivity schedule = Robolectric.buildActivity(MyScheduleActivity.class).setup().get();
        TextView free = schedule.findViewById(R.id.statusFree);
        waitFor(() -> !free.getText().toString().equals(schedule.getString(R.string.schedule_feature_unset)));
        return schedule;
    }

    private static String status(Activity schedule, int id) {
        return ((TextView) schedule.findViewById(id)).getText().toString();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Picks the entry of the list dialog the screen shows. */
    private static void pickFromList(String entry) {
        // The cast assumes the latest dialog is a MaterialDialog. The main looper is idled so its
        // RecyclerView lays out its rows before they are searched by md_title text.
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        RecyclerView items = dialog.getRecyclerView();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        for (int i = 0; i < items.getChildCount(); i++) {
            if (entry.equals(((TextView) items.getChildAt(i).findViewById(R.id.md_title)).getText().toString())) {
                items.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no entry " + entry);
    }

    /** Taps the editor's save action and waits until it has closed. */
    private static void save(Activity editor) throws Exception {
        // The menu action is clicked through the shadow because there is no view to tap. Waiting
        // for the editor to finish comes before the success toast check.
        shadowOf(editor).clickMenuItem(R.id.action_save);
        waitFor(editor::isFinishing);
        assertEquals("保存成功", latestToast());
    }

    @Test
    public void phoneServiceSwitchedOnWithPriceAndDurationShowsOpen() throws Exception {
        MyScheduleActivity schedule = openServices();
        assertEquals("未开启", status(schedule, R.id.statusPhone));
        schedule.findViewById(R.id.linearPhone).performClick();
        SetPhoneActivity phone = next(schedule, SetPhoneActivity.class);
        ((CheckBox) phone.findViewById(R.id.phone_btnSwitch)).setChecked(true);
        phone.findViewById(R.id.time_view).performClick();
        pickFromList("30");
        type(phone, R.id.editPrice, "60");
        type(phone, R.id.set_phone, "13912345678");
        save(phone);

        waitFor(() -> status(schedule, R.id.statusPhone).equals("已开启"));
        JsonObject stored = routes().service(1003);
        assertEquals(60.0, stored.get("Price").getAsDouble(), 0);
        assertEquals(30, stored.get("ServiceDuration").getAsInt());
        assertEquals("13912345678", stored.get("Phone").getAsString());
    }

    /** Keeps the service bean that a settings screen posts after its save. */
    public static class PostedService {
        /**
         * Stays null until a matching event arrives; the test polls it with waitFor.
         */
        ServiceAllBean bean;

        @Subscribe
        public void onEvent(EventMessage event) {
            if (event.getType() == 350 && event.getCode() == 351) bean = (ServiceAllBean) event.getData();
        }
    }

    /**
     * The editor is prefilled with the server's price of 300. Saving 350 without touching the
     * switch must update the price and post the bean, while Switch stays 0 and the status stays
     * 未开启.
     */
    @Test
    public void privateDoctorSavedWithoutTouchingTheSwitchStaysOff() throws Exception {
        MyScheduleActivity schedule = openServices();
        schedule.findViewById(R.id.linear_doctor).performClick();
        SetPrivateDoctorActivity doctor = next(schedule, SetPrivateDoctorActivity.class);
        assertEquals("300", ((EditText) doctor.findViewById(R.id.one_editPrice)).getText().toString());
        type(doctor, R.id.one_editPrice, "350");
        // The subscriber is registered before saving so an event posted during the save is not
        // missed.
        PostedService posted = new PostedService();
        EventBus.getDefault().register(posted);
        save(doctor);

        waitFor(() -> routes().service(1004).getAsJsonArray("DoctorChildServices").get(0)
                .getAsJsonObject().get("Price").getAsInt() == 350);
        waitFor(() -> posted.bean != null);
        // Unregistering stops this subscriber from catching events in later tests, since
        // EventBus.getDefault() is one shared instance.
        EventBus.getDefault().unregister(posted);
        assertEquals(350, posted.bean.getDoctorChildServices().get(0).getPriceX());
        assertEquals(0, routes().service(1004).get("Switch").getAsInt());
        assertEquals("未开启", status(schedule, R.id.statusDoctor));
    }

    @Test
    public void otherServicesSaveTheirSwitchAndPrice() throws Exception {
        MyScheduleActivity schedule = openServices();
        // Face-to-face: turning the switch off must show 未开启 while the new price is still stored.
        schedule.findViewById(R.id.linearFace).performClick();
        SetFaceActivity face = next(schedule, SetFaceActivity.class);
        ((CheckBox) face.findViewById(R.id.btnSwitch)).setChecked(false);
        type(face, R.id.editPrice, "180");
        save(face);
        waitFor(() -> status(schedule, R.id.statusFaceToFace).equals("未开启"));
        assertEquals(180.0, routes().service(1001).get("Price").getAsDouble(), 0);

        // Online: the switch is not touched, so 已开启 comes from the server's existing state. 45.5
        // is exact in binary, so the == comparison is reliable.
        schedule.findViewById(R.id.linearOnLine).performClick();
        OnlineManagerActivity online = next(schedule, OnlineManagerActivity.class);
        type(online, R.id.editPrice, "45.5");
        save(online);
        waitFor(() -> routes().service(1002).get("Price").getAsDouble() == 45.5);
        assertEquals("已开启", status(schedule, R.id.statusOnline));

        // Video: switch on, 20 minutes and price 99; only the duration is checked on the server.
        schedule.findViewById(R.id.linearVideo).performClick();
        SetVideoActivity video = next(schedule, SetVideoActivity.class);
        ((CheckBox) video.findViewById(R.id.video_btnSwitch)).setChecked(true);
        video.findViewById(R.id.video_time_view).performClick();
        pickFromList("20");
        type(video, R.id.videoEditPrice, "99");
        save(video);
        waitFor(() -> status(schedule, R.id.statusVideo).equals("已开启"));
        assertEquals(20, routes().service(1005).get("ServiceDuration").getAsInt());

        // Free consultation: switch on and 5 minutes, with no price typed. Its switch reuses the
        // phone_btnSwitch id.
        schedule.findViewById(R.id.linear_free).performClick();
        SetFreeActivity free = next(schedule, SetFreeActivity.class);
        ((CheckBox) free.findViewById(R.id.phone_btnSwitch)).setChecked(true);
        free.findViewById(R.id.free_time_view).performClick();
        pickFromList("5");
        save(free);
        waitFor(() -> status(schedule, R.id.statusFree).equals("已开启"));
        assertEquals(5, routes().service(1006).get("ServiceDuration").getAsInt());
    }

    @Test
    public void videoManagerSavesFirstVisitAndFollowUpPrices() throws Exception {
        // The screen is fed the bean parsed from the server's own record, as the schedule screen
        // would pass it.
        ServiceAllBean video = new com.google.gson.Gson().fromJson(routes().service(1005), ServiceAllBean.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoManagerActivity.class)
                .putExtra("service_all_bean", video);
        VideoManagerActivity manager = Robolectric.buildActivity(VideoManagerActivity.class, intent).setup().get();
        type(manager, R.id.editPriceFirst, "80");
        type(manager, R.id.editPriceNormal, "60");
        save(manager);
        // save has already waited for the editor to finish, so the record is read without polling.
        // The first-visit price is stored under Items 1 and the follow-up price under Items 2, and
        // the top-level Price is expected to equal the follow-up price of 60.
        JsonObject stored = routes().service(1005);
        assertEquals("[{\"Items\":1,\"Price\":80},{\"Items\":2,\"Price\":60}]", stored.get("DoctorChildServices").toString());
        assertEquals(60.0, stored.get("Price").getAsDouble(), 0);
    }

    private static ListView dayList(Activity manager, int dayOfWeek) {
        // Only fragments the tab pager has created are listed, so the tests select a day's tab
        // before looking up its page. dayOfWeek 1 is the 周一 tab.
        for (Fragment f : ((android.support.v4.app.FragmentActivity) manager).getSupportFragmentManager().getFragments()) {
            if (f instanceof TimetableFragment && ((TimetableFragment) f).getTab().dayOfWeek == dayOfWeek) {
                return f.getView().findViewById(R.id.listview);
            }
        }
        throw new AssertionError("no page for day " + dayOfWeek);
    }

    /** The slot boxes of a day page: "09:00+" for a checked one, "09:00-" otherwise. */
    private static String slots(ListView day) {
        // Only visible boxes are listed, for example "09:00+ 09:30+ 10:00- ".
        StringBuilder all = new StringBuilder();
        shadowOf(day).populateItems();
        for (int r = 0; r < day.getChildCount(); r++) {
            ViewGroup row = (ViewGroup) day.getChildAt(r);
            for (int i = 0; i < row.getChildCount(); i++) {
                CheckBox box = (CheckBox) row.getChildAt(i);
                if (box.getVisibility() == View.VISIBLE) {
                    all.append(box.getText()).append(box.isChecked() ? "+ " : "- ");
                }
            }
        }
        return all.toString();
    }

    private static CheckBox slot(ListView day, String time) {
        // Unlike slots, this also matches boxes that are hidden; the first box with the exact time
        // text is returned.
        shadowOf(day).populateItems();
        for (int r = 0; r < day.getChildCount(); r++) {
            ViewGroup row = (ViewGroup) day.getChildAt(r);
            for (int i = 0; i < row.getChildCount(); i++) {
                if (((CheckBox) row.getChildAt(i)).getText().toString().equals(time)) {
                    return (CheckBox) row.getChildAt(i);
                }
            }
        }
        throw new AssertionError("no slot " + time);
    }

    @Test
    public void timetableShowsSavedSlotsAndSavesNewOnes() throws Exception {
        MyScheduleActivity schedule = openServices();
        // The summary lists the server's timetable days, Monday and Wednesday.
        assertEquals("周一、周三", status(schedule, R.id.schedule_time));
        schedule.findViewById(R.id.schedule_time_help).performClick();
        next(schedule, ScheduleStudyActivity.class);
        // Waits until the shared singleton holds a template before the manager is opened.
        waitFor(() -> SingletonInfoUtils.getInstance().getTemplate() != null);
        schedule.findViewById(R.id.schedule_time_container).performClick();
        SchedulingManagerActivity manager = next(schedule, SchedulingManagerActivity.class);
        ShadowDialog.getLatestDialog().dismiss(); // first visit: the guide

        // The tab strip's first child holds the tabs; tab 0 is not a weekday, so Monday is at
        // index 1 and Tuesday at index 2.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) manager.findViewById(R.id.tab_strip)).getChildAt(0);
        assertEquals("周一", ((TextView) tabs.getChildAt(1)).getText().toString());
        tabs.getChildAt(1).performClick();
        ListView monday = dayList(manager, 1);
        // Monday's saved slots must load checked, and the slot after them unchecked.
        waitFor(() -> slots(monday).contains("09:00+ 09:30+ 10:00-"));
        tabs.getChildAt(2).performClick();
        ListView tuesday = dayList(manager, 2);
        // Tuesday has no saved slots, so its first box, 08:00, starts unchecked before it is
        // ticked.
        waitFor(() -> slots(tuesday).startsWith("08:00- "));
        slot(tuesday, "08:00").performClick();
        shadowOf(manager).clickMenuItem(R.id.action_save);

        waitFor(manager::isFinishing);
        // Tuesday must store exactly the one new slot, and Monday must keep its slots after the
        // save.
        assertEquals("[08:00]", routes().agenda(2).toString());
        assertEquals("[09:00, 09:30]", routes().agenda(1).toString());
        // The summary refreshes later, after the manager closes, and must now include Tuesday.
        waitFor(() -> status(schedule, R.id.schedule_time).equals("周一、周二、周三"));
    }
}
