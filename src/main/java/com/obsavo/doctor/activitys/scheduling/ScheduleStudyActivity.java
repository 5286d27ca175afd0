/*
 * Shows a static help screen, opened from the schedule screen's help row. It only sets its layout
 * and enables the action bar, and business() loads nothing.
 */
package com.obsavo.doctor.activitys.scheduling;

import android.content.Context;
import android.content.Intent;

import com.tortenor.applibrary.base.BaseActivity;
import com.obsavo.doctor.R;

public class ScheduleStudyActivity extends BaseActivity {
    public static void start(Context context) {
        context.startActivity(new Intent(context, ScheduleStudyActivity.class));
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_schedule_study;

    }

    @Override
    public void initView() {
        setActionBar(true);

    }

    @Override
    public void business(Context context) {

    }
}
