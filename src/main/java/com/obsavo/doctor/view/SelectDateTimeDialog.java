/*
 * A dialog for picking a time of day on two cyclic wheels: hours 00–23 and minutes 00–59. Each
 * wheel is backed by a list of CodeItem entries. Change listeners keep the selected indexes and
 * each item's choose status up to date. Either button then joins the two titles into an "HH:mm"
 * string, hands it to the optional callback and dismisses the dialog. The constructor builds the
 * views, and showAlertInfo must run before the wheels have data or the dialog appears.
 */
package com.obsavo.doctor.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tortenor.applibrary.view.wheel.ArrayWheelAdapter;
import com.tortenor.applibrary.view.wheel.CodeItem;
import com.tortenor.applibrary.view.wheel.OnWheelChangedListener;
import com.tortenor.applibrary.view.wheel.WheelView;
import com.obsavo.doctor.DDXLApplication;
import com.obsavo.doctor.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择时间的弹出框
 */
public class SelectDateTimeDialog extends Dialog {
    /**
     * The hour wheel and the minute wheel, taken from the inflated layout in initView.
     */
    private WheelView timeSelect, minuteSelect;
    /**
     * Indexes into the hour list and the minute list. They start from showAlertInfo's arguments
     * and follow each wheel change, so the buttons read the current pick.
     */
    private int selectTimePosition = 0, selectMinutePosition = 0;
    private TextView btnCancel, btnDetermine;
    /**
     * Optional receiver for the formatted time; when null, both buttons only dismiss.
     */
    private AlertOnClick alertOnClick;

    public SelectDateTimeDialog(Context context) {
        super(context);
        initView();

    }

    /**
     * time and minute serve both as list indexes and as the preselected values, so they are
     * expected within 0–23 and 0–59.
     */
    public void showAlertInfo(int time, int minute, boolean isCancelAble) {
        timeSelect.setCyclic(true);
        timeSelect.setVisibleItems(1);
        minuteSelect.setCyclic(true);
        minuteSelect.setVisibleItems(2);
        final ArrayWheelAdapter timeDataAdapter = new ArrayWheelAdapter<>(DDXLApplication.getAppContext(), getTimeData(time), R.layout.common_wheel_item, R.id.tvTitle);
        timeSelect.setViewAdapter(timeDataAdapter);
        timeSelect.setCurrentItem(time);

        final ArrayWheelAdapter minuteDataAdapter = new ArrayWheelAdapter<>(DDXLApplication.getAppContext(), getMinute(minute), R.layout.common_wheel_item, R.id.tvTitle);
        minuteSelect.setViewAdapter(minuteDataAdapter);
        minuteSelect.setCurrentItem(minute);

        selectTimePosition = time;
        selectMinutePosition = minute;
        timeSelect.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // Moves the highlight: the new item gets status 1 and the old one 0, then the
                // adapter redraws. Picking a new hour also sends the minute wheel back to its
                // first item, "00".
                selectTimePosition = newValue;
                CodeItem newCodeItem = (CodeItem) timeDataAdapter.getItemText(newValue);
                newCodeItem.setChooseStatus(1);
                CodeItem oldCodeItem = (CodeItem) timeDataAdapter.getItemText(oldValue);
                oldCodeItem.setChooseStatus(0);
                timeDataAdapter.notifyDataChangedEvent();
                minuteSelect.setCurrentItem(0);
            }
        });
        minuteSelect.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // Same highlight swap as the hour wheel, without touching the other wheel.
                selectMinutePosition = newValue;
                CodeItem newCodeItem = (CodeItem) minuteDataAdapter.getItemText(newValue);
                newCodeItem.setChooseStatus(1);
                CodeItem oldCodeItem = (CodeItem) minuteDataAdapter.getItemText(oldValue);
                oldCodeItem.setChooseStatus(0);
                minuteDataAdapter.notifyDataChangedEvent();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Either button closes the dialog, with or without a callback.
                if (alertOnClick != null) {
                    // Builds the result from the stored indexes, for example hour 9 and minute 5
                    // give "09:05".
                    String date = ((CodeItem) timeDataAdapter.getItemText(selectTimePosition)).getTitle() + ":" + ((CodeItem) minuteDataAdapter.getItemText(selectMinutePosition)).getTitle();
                    alertOnClick.onLeftClick(date);
                }
                dismiss();
            }
        });
        btnDetermine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (alertOnClick != null) {
                    String date = ((CodeItem) timeDataAdapter.getItemText(selectTimePosition)).getTitle() + ":" + ((CodeItem) minuteDataAdapter.getItemText(selectMinutePosition)).getTitle();
                    alertOnClick.onRightClick(date);
                }
                dismiss();
            }
        });
        setCancelable(isCancelAble);//设置外面点击时是否会被销毁
        show();

    }

    /**
     * Builds 24 items, 00 to 23. Only the item whose index equals time has status 1; a value
     * outside 0–23 leaves none marked.
     */
    public List<CodeItem> getTimeData(int time) {
        List<CodeItem> list = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            CodeItem codeItem = new CodeItem();
            if (time == i) {
                codeItem.setChooseStatus(1);
            } else {
                codeItem.setChooseStatus(0);
            }
            // Pads single digits: 7 becomes "07", while 12 stays "12". The conditional yields
            // either a String or a boxed Integer, which String.valueOf turns into text.
            codeItem.setTitle(String.valueOf((i < 10 ? "0" + i : i)));
            list.add(codeItem);
        }
        return list;
    }

    /**
     * Same as getTimeData but with 60 entries, 00 to 59, with minute marked.
     */
    public List<CodeItem> getMinute(int minute) {
        List<CodeItem> list = new ArrayList<>();
        for (int i = 0; i < 60; i++) {
            CodeItem codeItem = new CodeItem();
            if (minute == i) {
                codeItem.setChooseStatus(1);
            } else {
                codeItem.setChooseStatus(0);
            }
            codeItem.setTitle(String.valueOf((i < 10 ? "0" + i : i)));
            list.add(codeItem);
        }
        return list;
    }

    public void initView() {
        // Inflated with the application context rather than the dialog's own context.
        View view = LayoutInflater.from(DDXLApplication.getAppContext()).inflate(R.layout.common_select_time, null);
        timeSelect = (WheelView) view.findViewById(R.id.timeSelect);
        minuteSelect = (WheelView) view.findViewById(R.id.minuteSelect);
        btnCancel = (TextView) view.findViewById(R.id.btnCancel);
        btnDetermine = (TextView) view.findViewById(R.id.btnDetermine);
        // Android requires this before any content is added to the window, so it must stay ahead
        // of addContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background lets the layout's own background and shape show.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        addContentView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Set this before a button is tapped.
     */
    public void setAlertOnClick(AlertOnClick alertOnClick) {
        this.alertOnClick = alertOnClick;
    }

    /**
     * Both methods receive the same "HH:mm" string: onLeftClick from the cancel button and
     * onRightClick from the confirm button.
     */
    public interface AlertOnClick {
        void onLeftClick(String str);

        void onRightClick(String str);
    }
}
