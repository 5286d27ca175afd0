/*
 * Shows the about screen with the app version filled into the about_info string. Rapid taps on the
 * icon reveal a long toast with the build time and revision. The tap state lives in two fields,
 * and onClick reads and updates them on each tap.
 */
package com.obsavo.doctor.activitys.mycenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.tortenor.applibrary.base.BaseActivity;
import com.tortenor.applibrary.utils.AppUtils;
import com.tortenor.applibrary.utils.ToastUtils;
import com.obsavo.doctor.R;

public class AboutActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tvAboutInfo)
    TextView tvAboutInfo;

    /**
     * Counts consecutive icon taps spaced no more than 500 ms apart; it resets to 0 after a slower
     * tap or after the toast is shown.
     */
    private int clickCount = 0;
    // 记录上次点击时间
    private long lastClickTime = 0;

    public static void start(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, AboutActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_about;
    }

    @Override
    public void initView() {
        setActionBar(true);
        tvAboutInfo.setText(getResources().getString(R.string.about_info, AppUtils.getVersionName()));
        ImageView mIconImg = (ImageView) findViewById(R.id.about_icon);
        mIconImg.setOnClickListener(this);
    }

    @Override
    public void business(Context context) {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.about_icon) {
            // On the very first tap the time is seeded with now, so the gap is about 0 and that
            // tap already counts as 1.
            if (lastClickTime == 0) {
                lastClickTime = System.currentTimeMillis();
            }
            if (System.currentTimeMillis() - lastClickTime > 500) {
                // A tap after a pause longer than 500 ms restarts the count at 0, not 1, so eight
                // taps are then needed.
                clickCount = 0;
            } else {
                clickCount++;
            }
            lastClickTime = System.currentTimeMillis();
            // The toast needs a count of 7, for example seven taps each within 500 ms of the
            // previous one from a fresh start, and afterwards counting restarts from 0.
            if (clickCount > 6) {
                ToastUtils.showLong(this,
                        "版本编译时间:" + getString(R.string.build_time) + "\n git 编译版本:" + getString(R.string.build_revision));
                clickCount = 0;
            }
            return;
        }
    }
}
