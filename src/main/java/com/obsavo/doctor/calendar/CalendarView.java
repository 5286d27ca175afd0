/*
 * Builds a month calendar as a LinearLayout: a weekday header row and a 6 by 7 grid of TextViews,
 * created once in the constructor. The month field always sits on day 1 of the shown month. fill
 * rewrites every cell's text, color, background and stored date from that field. Month changes and
 * background edits each call fill, and clicks report the row, column and stored date string.
 */
package com.obsavo.doctor.calendar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 月历：6行7列，含上月末与下月初的日期；单击回调行、列与日期（yyyy-MM-dd），日期可设背景
 */
public class CalendarView extends LinearLayout {
    private static final int ROWS = 6, COLS = 7;
    /**
     * Formats every date key, so keys passed to setCalendarBg must use exactly this zero-padded
     * yyyy-MM-dd form to match a cell.
     */
    private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    private final Calendar month = Calendar.getInstance();
    private final TextView[][] cells = new TextView[ROWS][COLS];
    /**
     * Holds each cell's date string from the last fill; the click handlers read it at click time.
     */
    private final String[][] dates = new String[ROWS][COLS];
    /**
     * Background drawable per date key. Entries stay across month changes and apply whenever that
     * date is visible, including gray days from a neighboring month.
     */
    private final Map<String, Integer> backgrounds = new HashMap<String, Integer>();
    private OnCalendarDateChangedListener dateChangedListener;
    private OnCalendarClickListener clickListener;

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Pins the day to 1 so fill can find the week holding the first, and so adding months
        // never spills past a short month.
        month.set(Calendar.DAY_OF_MONTH, 1);
        LinearLayout week = new LinearLayout(context);
        for (String name : new String[]{"日", "一", "二", "三", "四", "五", "六"}) {
            week.addView(cell(name), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        addView(week);
        for (int row = 0; row < ROWS; row++) {
            LinearLayout line = new LinearLayout(context);
            for (int col = 0; col < COLS; col++) {
                final int r = row, c = col;
                cells[row][col] = cell("");
                cells[row][col].setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (clickListener != null) {
                            clickListener.onCalendarClick(r, c, dates[r][c]);
                        }
                    }
                });
                line.addView(cells[row][col], new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            }
            addView(line);
        }
        fill();
    }

    private TextView cell(String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setPadding(0, 16, 0, 16);
        return view;
    }

    private void fill() {
        Calendar day = (Calendar) month.clone();
        // Steps back to the Sunday of the week holding the 1st: Calendar.SUNDAY is 1, so a 1st on
        // Wednesday (DAY_OF_WEEK 4) moves back 3 days. The 42 cells then run on day by day, enough
        // for any month.
        day.add(Calendar.DAY_OF_MONTH, -(day.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY));
        for (int row = 0; row < ROWS; row++) {
            for (int col = 0; col < COLS; col++) {
                String date = format.format(day.getTime());
                dates[row][col] = date;
                cells[row][col].setText(String.valueOf(day.get(Calendar.DAY_OF_MONTH)));
                // Days outside the shown month are drawn light gray.
                cells[row][col].setTextColor(day.get(Calendar.MONTH) == month.get(Calendar.MONTH) ? Color.BLACK : Color.LTGRAY);
                Integer background = backgrounds.get(date);
                // Resource 0 clears any background left from an earlier fill.
                cells[row][col].setBackgroundResource(background == null ? 0 : background);
                day.add(Calendar.DAY_OF_MONTH, 1);
            }
        }
    }

    public int getCalendarYear() {
        return month.get(Calendar.YEAR);
    }

    public int getCalendarMonth() {
        // Calendar.MONTH counts from 0, so 1 is added to return 1 to 12.
        return month.get(Calendar.MONTH) + 1;
    }

    public void setCalendarBg(String date, int drawableRes) {
        backgrounds.put(date, drawableRes);
        fill();
    }

    public void removeCalendarDayBgColor(String date) {
        backgrounds.remove(date);
        fill();
    }

    public void lastMonth() {
        changeMonth(-1);
    }

    public void nextMonth() {
        changeMonth(1);
    }

    private void changeMonth(int amount) {
        month.add(Calendar.MONTH, amount);
        fill();
        if (dateChangedListener != null) {
            // Fires only after the grid is refilled, and only for lastMonth and nextMonth, never
            // for the initial month.
            dateChangedListener.onCalendarDateChanged(getCalendarYear(), getCalendarMonth());
        }
    }

    public void setOnCalendarDateChangedListener(OnCalendarDateChangedListener listener) {
        dateChangedListener = listener;
    }

    public void setOnCalendarClickListener(OnCalendarClickListener listener) {
        clickListener = listener;
    }

    public interface OnCalendarDateChangedListener {
        void onCalendarDateChanged(int year, int month);
    }

    public interface OnCalendarClickListener {
        void onCalendarClick(int row, int col, String dateFormat);
    }
}
