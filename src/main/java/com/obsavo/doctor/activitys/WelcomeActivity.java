/*
 * Splash screen that waits three seconds and then routes the user, finishing itself in every case.
 * If GuideActivity's "guide" flag is not yet true, it opens the guide; otherwise it opens login
 * when no user id is stored, or the main screen when one is. onDestroy removes the pending
 * callback, so leaving early cancels the jump.
 */
package com.obsavo.doctor.activitys;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.tortenor.applibrary.base.BaseActivity;
import com.tortenor.applibrary.utils.PreferencesUtils;
import com.obsavo.doctor.R;
import com.obsavo.doctor.activitys.main.LoginActivity;
import com.obsavo.doctor.config.ConfigData;

public class WelcomeActivity extends BaseActivity {

    private Handler mHandler;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_welcome;
    }

    @Override
    public void initView() {

    }

    @Override
    public void business(Context mContext) {
        mHandler = new Handler();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // getBooleanValues on "guide" stays false until GuideActivity's next button saves
                // true, so the guide shows on each launch until then.
                if (PreferencesUtils.getBooleanValues(WelcomeActivity.this, "guide")) {
                    if (TextUtils.isEmpty(PreferencesUtils.getStringValues(WelcomeActivity.this, ConfigData.USERID))) {
                        WelcomeActivity.this.getOperation().forward(LoginActivity.class, 1);
                    } else {
                        WelcomeActivity.this.getOperation().forward(MainActivity.class, 1);
                    }
                } else {
                    WelcomeActivity.this.getOperation().forward(GuideActivity.class, 1);
                }
                WelcomeActivity.this.finish();
            }
        }, 3000);
    }

    @Override
    protected void onDestroy() {
        // removeCallbacksAndMessages(null) drops everything posted to this handler, so a screen
        // destroyed within the 3000 ms opens nothing; mHandler is null only if business never ran.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

}
