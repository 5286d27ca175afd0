/*
 * Lets the user pick dates on a month calendar and passes the picked dates on for scheduling.
 * Dates sent in under "times" are painted gray and cannot be picked. Tapping an allowed day of the
 * shown month toggles it in listNewDate and sets or clears its highlight. Tapping a day from a
 * neighbouring month only turns the calendar to that month. The month-change listener keeps the
 * title in step, and confirming forwards the picked list with type 1 to
 * SchedulingManagementActivity. Both lists are created in business, and the click listener and
 * onClick rely on them.
 */
package com.obsavo.doctor.activitys.scheduling;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tortenor.applibrary.annotation.ViewInject;
import com.tortenor.applibrary.base.BaseActivity;
import com.tortenor.applibrary.view.custom.CustomToast;
import com.obsavo.doctor.R;
import com.obsavo.doctor.calendar.CalendarView;
import com.obsavo.doctor.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class CalendarActivity extends BaseActivity implements View.OnClickListener {
    // 减月按钮
    @ViewInject(id = R.id.btnLeft, click = "onClick")
    private ImageView btnLeft;
    // 加月按钮
    @ViewInject(id = R.id.btnRight, click = "onClick")
    private ImageView btnRight;
    @ViewInject(id = R.id.calendarView)
    private CalendarView calendarView;
    // 返回按钮
    @ViewInject(id = R.id.btnCancel, click = "onClick")
    private ImageView btnCancel;
    // 确定按钮
    @ViewInject(id = R.id.btnConfirm, click = "onClick")
    private ImageView btnConfirm;
    // 标题
    @ViewInject(id = R.id.tvTitle)
    private TextView tvTitle;

    /**
     * Dates picked in this screen, in tap order; the whole list is forwarded on confirm.
     */
    private ArrayList<String> listNewDate;
    /**
     * Dates from the caller that may not be picked; filled from the intent extras in business.
     */
    private List<String> listNotChoose; // 不可选的日期

    public int getLayoutResID() {
        return R.layout.activity_calendar;
    }

    public void initView() {
        // Sets the first title from the calendar's current year and month; later changes arrive
        // through the listener set in business.
        tvTitle.setText(calendarView.getCalendarYear() + "年 " + calendarView.getCalendarMonth() + "月");
    }

    public void business(Context context) {
        // 接受intent传过来的不能选的日期
        Bundle bundle = getIntent().getExtras();
        listNotChoose = new ArrayList<String>();
        // Replaces the list above with the caller's list, so the intent must carry extras with a
        // "times" string list, as MySchedulingActivity sends; the loop below reads its size.
        listNotChoose = bundle.getStringArrayList("times");

        listNewDate = new ArrayList<String>();
        listNewDate.clear();

        for (int i = 0; i < listNotChoose.size(); i++) {
            // Each blocked date gets the gray background before any click handling is installed.
            calendarView.setCalendarBg(listNotChoose.get(i), R.drawable.common_gray_bg);
        }

        calendarView.setOnCalendarDateChangedListener(new CalendarView.OnCalendarDateChangedListener() {
            @Override
            public void onCalendarDateChanged(int year, int month) {
                tvTitle.setText(year + "年 " + month + "月");
            }
        });
        calendarView.setOnCalendarClickListener(new CalendarView.OnCalendarClickListener() {
            @Override
            public void onCalendarClick(int row, int col, String dateFormat) {
                // Takes the text between the first and last hyphen, so a date string of three
                // hyphen-separated parts yields its middle part, the month, as an int.
                int dateMonth = Integer.parseInt(dateFormat.substring(dateFormat.indexOf("-") + 1,
                        dateFormat.lastIndexOf("-")));

                // The grid also shows edge days of neighbouring months. A difference of 1 means
                // the previous month, and -11 covers the year wrap: shown month 1 and tapped month
                // 12 gives 1 - 12 = -11. In the next branch, shown month 12 and tapped month 1
                // gives 1 - 12 = -11 for the next month.
                if (calendarView.getCalendarMonth() - dateMonth == 1
                        || (calendarView.getCalendarMonth() - dateMonth == -11)) {
                    // 单击的是上一月的日期

                    calendarView.lastMonth();

                } else if (dateMonth - calendarView.getCalendarMonth() == 1
                        || dateMonth - calendarView.getCalendarMonth() == -11) {
                    // 单击的是下一月的日期

                    calendarView.nextMonth();
                } else {
                    // Only days not before today, as TimeUtils.isLessToDay judges, and not in the
                    // blocked list can be toggled; other taps do nothing.
                    if (!TimeUtils.isLessToDay(dateFormat) && !isExist(dateFormat, listNotChoose)) {
                        // 添加排班
                        if (isExist(dateFormat, listNewDate)) {

                            listNewDate.remove(dateFormat);
                            calendarView.removeCalendarDayBgColor(dateFormat);
                        } else {

                            listNewDate.add(dateFormat);
                            calendarView.setCalendarBg(dateFormat, R.drawable.common_calendar_select_bg);
                        }
                    }
                }
            }
        });
    }

    /**
     * Linear scan comparing with equals; true if any element matches, false for an empty list.
     */
    private boolean isExist(String time, List<String> listDate) {
        boolean isExist = false;
        for (int i = 0; i < listDate.size(); i++) {
            if (time.equals(listDate.get(i))) {
                isExist = true;
            }
        }
        return isExist;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnLeft:
                calendarView.lastMonth();
                break;
            case R.id.btnRight:
                calendarView.nextMonth();
                break;
            case R.id.btnCancel:
                finish();
                break;
            case R.id.btnConfirm:
                // At least one picked date is needed; otherwise a toast asks the user to choose a
                // scheduling date.
                if (listNewDate.size() > 0) {
                    Bundle bundle = new Bundle();
                    bundle.putStringArrayList("times", listNewDate);
                    // Type 1 marks this bundle, which holds a list of new dates, apart from the
                    // type 2 bundle MySchedulingActivity sends with one existing entry.
                    bundle.putInt("type", 1);
                    getOperation().addBundle(bundle);
                    getOperation().forward(SchedulingManagementActivity.class, 1);
                    // Closing after the forward takes the calendar off the back stack.
                    finish();
                } else {
                    CustomToast.showToast("请选择排班日期");
                }
                break;
            default:
                break;
        }
    }
}
