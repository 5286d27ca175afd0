package com.obsavo.doctor.view;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;

import java.util.Locale;

/**
 * 日期选择框。调用方建好后只调用 setDate 或 setYear，再设监听器，从不调用 show：
 * 所以 setDate/setYear 设好初值后自己显示。选定后回调 "yyyy-MM-dd"（只选年份时取前 4 位）。
 */
public class DateTimePickerDialog {

    public interface OnDateSelectedListener {
        void onDateSelected(String date);
    }

    private final Context context;
    private OnDateSelectedListener listener;
    private DatePickerDialog dialog;

    public DateTimePickerDialog(Context context) {
        this.context = context;
    }

    /**
     * 从 year-month-day 开始选日期（month 为 1–12）；两个开关为是否可选月、日，
     * 不可选时固定为给出的月、日。
     */
    public void setDate(int year, int month, int day, boolean pickMonth, boolean pickDay) {
        show(year, month, day, pickMonth, pickDay);
    }

    /** 只选年份，从 year 开始；cancelable 为点框外能否关闭 */
    public void setYear(int year, boolean cancelable) {
        show(year, 1, 1, false, false);
        dialog.setCancelable(cancelable);
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        this.listener = listener;
    }

    private void show(int year, final int month, final int day, final boolean pickMonth, final boolean pickDay) {
        dialog = new DatePickerDialog(context, (DatePicker view, int y, int m, int d) -> {
            if (listener != null) {
                int mm = pickMonth ? m + 1 : month;
                int dd = pickDay ? d : day;
                listener.onDateSelected(String.format(Locale.US, "%04d-%02d-%02d", y, mm, dd));
            }
        }, year, month - 1, day);
        dialog.show();
    }
}
