/*
 * Date picker dialog with three wheels for year, month and day. showAlertInfo fills each wheel
 * from CodeItem lists built by getYearData, getMonthData and getDayData, marks the given date as
 * chosen and selects it. Wheel listeners track the selected positions and move the chosen mark
 * from the old item to the new one. On a month change they also rebuild the day list from
 * TimeUtils.getMonthMaxDay. Either button reads the item titles at the tracked positions, joins
 * them with "-", passes the string to AlertOnClick if one is set, and dismisses.
 */
package com.obsavo.doctor.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tortenor.applibrary.utils.LogUtils;
import com.tortenor.applibrary.view.wheel.ArrayWheelAdapter;
import com.tortenor.applibrary.view.wheel.CodeItem;
import com.tortenor.applibrary.view.wheel.OnWheelChangedListener;
import com.tortenor.applibrary.view.wheel.WheelView;
import com.obsavo.doctor.DDXLApplication;
import com.obsavo.doctor.R;
import com.obsavo.doctor.utils.TimeUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class SelectDateDialog extends Dialog {

    private WheelView yearSelect, monthSelect, daySelect;
    private ArrayWheelAdapter yearDataAdapter, monthDataAdapter, dayDataAdapter;
    private TextView btnCancel, btnDetermine;
    private AlertOnClick alertOnClick;
    /**
     * Positions are indexes into the current adapters' lists, not year, month or day values; the
     * buttons turn them back into titles.
     */
    private int selectYearPosition = 0;
    private int selectMonthPosition = 0;
    private int selectDayPosition = 0;

    public SelectDateDialog(Context context) {
        super(context);
        initView();
    }

    /**
     * Call after construction, since initView creates the wheels. month must be 1 to 12 and day 1
     * to the month's length, because each is turned into a position by subtracting 1.
     */
    public void showAlertInfo(int year, int month, int day , boolean isCancelable) {

        //年
        yearSelect.setCyclic(false);
        yearSelect.setVisibleItems(1);
        List<CodeItem> listYear = getYearData(year);
        yearDataAdapter = new ArrayWheelAdapter<CodeItem>(DDXLApplication.getAppContext(), listYear, R.layout.common_wheel_item, R.id.tvTitle);
        yearSelect.setViewAdapter(yearDataAdapter);
        // A year outside the generated range gives position 0, the first year in the list.
        selectYearPosition = getSelectItem(year, listYear);
        yearSelect.setCurrentItem(selectYearPosition);

        //月
        monthSelect.setCyclic(true);
        monthSelect.setVisibleItems(2);
        List<CodeItem> listMonth = getMonthData(month);
        monthDataAdapter = new ArrayWheelAdapter<CodeItem>(DDXLApplication.getAppContext(), listMonth, R.layout.common_wheel_item, R.id.tvTitle);
        monthSelect.setViewAdapter(monthDataAdapter);
        selectMonthPosition = month - 1;
        monthSelect.setCurrentItem(selectMonthPosition);

        //天
        daySelect.setCyclic(true);
        daySelect.setVisibleItems(2);
        List<CodeItem> listDay = getDayData(year,month, day);
        dayDataAdapter = new ArrayWheelAdapter<CodeItem>(DDXLApplication.getAppContext(), listDay, R.layout.common_wheel_item,  R.id.tvTitle);
        daySelect.setViewAdapter(dayDataAdapter);
        selectDayPosition = day - 1;
        daySelect.setCurrentItem(selectDayPosition);

        // Moving the year resets the month and day wheels to their first item.
        yearSelect.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                selectYearPosition = newValue;
                CodeItem newCodeItem = yearDataAdapter.getItemText(newValue);
                // The chosen status moves from the old item to the newly selected one, then the
                // adapter is told to redraw.
                newCodeItem.setChooseStatus(1);
                CodeItem oldCodeItem = yearDataAdapter.getItemText(oldValue);
                oldCodeItem.setChooseStatus(0);
                yearDataAdapter.notifyDataChangedEvent();
                monthSelect.setCurrentItem(0);
                daySelect.setCurrentItem(0);
            }
        });

        monthSelect.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                selectMonthPosition = newValue;
                CodeItem newCodeItem = monthDataAdapter.getItemText(newValue);
                newCodeItem.setChooseStatus(1);
                CodeItem oldCodeItem = monthDataAdapter.getItemText(oldValue);
                oldCodeItem.setChooseStatus(0);
                monthDataAdapter.notifyDataChangedEvent();
                // Reads the year and month from the titles at the tracked positions and builds
                // that month's days with day 1 marked. A new adapter replaces the old one, so the
                // day listener and the buttons read from the new list.
                List<CodeItem> listDay = getDayData(Integer.valueOf(yearDataAdapter.getItemText(selectYearPosition).getTitle()), Integer.valueOf(monthDataAdapter.getItemText(selectMonthPosition).getTitle()), 1);
                dayDataAdapter = new ArrayWheelAdapter<CodeItem>(DDXLApplication.getAppContext(), listDay, R.layout.common_wheel_item,  R.id.tvTitle);
                daySelect.setViewAdapter(dayDataAdapter);
                daySelect.setCurrentItem(0);
            }
        });

        daySelect.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                selectDayPosition = newValue;
                CodeItem newCodeItem = dayDataAdapter.getItemText(newValue);
                newCodeItem.setChooseStatus(1);
                CodeItem oldCodeItem = dayDataAdapter.getItemText(oldValue);
                oldCodeItem.setChooseStatus(0);
                dayDataAdapter.notifyDataChangedEvent();
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Either button closes the dialog, with or without an AlertOnClick.
                if (alertOnClick != null) {
                    // Titles are joined without zero padding, so month 3 and day 7 end the string
                    // in "-3-7". The cancel button passes the same string as the confirm button.
                    alertOnClick.onLeftClick(yearDataAdapter.getItemText(selectYearPosition).getTitle() + "-" + monthDataAdapter.getItemText(selectMonthPosition).getTitle() + "-" + dayDataAdapter.getItemText(selectDayPosition).getTitle());
                }
                SelectDateDialog.this.dismiss();
            }
        });

        btnDetermine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (alertOnClick != null) {
                    alertOnClick.onRightClick(yearDataAdapter.getItemText(selectYearPosition).getTitle() + "-" + monthDataAdapter.getItemText(selectMonthPosition).getTitle() + "-" + dayDataAdapter.getItemText(selectDayPosition).getTitle());
                }
                SelectDateDialog.this.dismiss();
            }
        });

        // isCancelable controls whether the back key can close the dialog; the buttons dismiss it
        // either way.
        SelectDateDialog.this.setCancelable(isCancelable);
        SelectDateDialog.this.show();
    }

    /**
     * Scans every item and returns the index of the last title equal to selectDate, or 0 when none
     * matches. Each title must parse as an integer.
     */
    public int getSelectItem(int selectDate, List<CodeItem> list) {
        int selectPosition = 0;
        for (int i = 0; i < list.size(); i++) {
            CodeItem codeItem = list.get(i);
            if (Integer.valueOf(codeItem.getTitle()) == selectDate) {
                selectPosition = i;
            }
        }
        return selectPosition;
    }

    public List<CodeItem> getYearData(int year) {
        List<CodeItem> list = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        int currentYear = calendar.get(Calendar.YEAR);
        LogUtils.i("=====>" + currentYear);
        // Builds 200 consecutive years, from 100 before the current year to 99 after it, marking
        // the one equal to year.
        int startYear = currentYear - 100;
        for (int i = 0; i < 200; i++) {
            CodeItem codeItem = new CodeItem();
            if (startYear + i == year) {
                codeItem.setChooseStatus(1);
            } else {
                codeItem.setChooseStatus(0);
            }
            codeItem.setTitle(String.valueOf(startYear + i));
            list.add(codeItem);
        }
        return list;
    }

    /**
     * Twelve items titled "1" to "12", so position plus 1 is the month number.
     */
    public List<CodeItem> getMonthData(int month) {
        List<CodeItem> list = new ArrayList<>();
        for (int i = 0; i < 12; i++) {
            CodeItem codeItem = new CodeItem();
            if (month == i + 1) {
                codeItem.setChooseStatus(1);
            } else {
                codeItem.setChooseStatus(0);
            }
            codeItem.setTitle(String.valueOf(i + 1));
            list.add(codeItem);
        }
        return list;
    }


    public List<CodeItem> getDayData(int year, int month, int day) {
        List<CodeItem> list = new ArrayList<>();
        // Pads the month to two digits to match the "yyyy-MM" pattern, so month 2 of year y
        // becomes "y-02". If getMonthMaxDay returns 0, the list is empty.
        int maxDay = TimeUtils.getMonthMaxDay(year + "-" + (month < 10 ? "0" + month : month));
        for (int i = 1; i <= maxDay; i++) {
            CodeItem codeItem = new CodeItem();
            if (day == i) {
                codeItem.setChooseStatus(1);
            } else {
                codeItem.setChooseStatus(0);
            }
            codeItem.setTitle(String.valueOf(i));
            list.add(codeItem);
        }
        return list;
    }

    public void initView() {
        // Inflates with the application context and attaches the view with full width and wrapped
        // height.
        View view = LayoutInflater.from(DDXLApplication.getAppContext()).inflate(R.layout.common_select_date, null);
        yearSelect = (WheelView) view.findViewById(R.id.yearSelect);
        monthSelect = (WheelView) view.findViewById(R.id.monthSelect);
        daySelect = (WheelView) view.findViewById(R.id.daySelect);
        btnCancel = (TextView) view.findViewById(R.id.btnCancel);
        btnDetermine = (TextView) view.findViewById(R.id.btnDetermine);

        // Must come before addContentView, since Android rejects window feature requests after
        // content is added. The transparent background lets the layout's own drawing show.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setBackgroundDrawableResource(
                android.R.color.transparent);
        this.addContentView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    /**
     * onLeftClick is called by the cancel button and onRightClick by the confirm button, each with
     * the selected date string.
     */
    public interface AlertOnClick {
        void onLeftClick(String content);

        void onRightClick(String content);
    }


    public void setAlertOnClick(AlertOnClick alertOnClick) {
        this.alertOnClick = alertOnClick;
    }
}
