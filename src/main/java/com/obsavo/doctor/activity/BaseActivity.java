/*
 * Shared base for activities. onCreate caches a LayoutInflater and the application's ImageLoader
 * and records the instance as DoctorApplication's current activity. onStart installs the activity
 * as the process-wide default uncaught-exception handler. Because both are reassigned on each
 * create or start, the most recent activity wins. The handler tries to show a dialog, logs the
 * error, logs out of TIMManager and ends the process.
 */
package com.obsavo.doctor.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obsavo.doctor.ActivityManager;
import com.obsavo.doctor.DoctorApplication;
import com.obsavo.doctor.fragment.BaseFragment;
import com.obsavo.doctor.widget.HeaderLayout;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tencent.TIMManager;

public class BaseActivity extends FragmentActivity implements Thread.UncaughtExceptionHandler {
    static final protected String TAG = BaseActivity.class.getSimpleName();
    protected static final int PHOTO_TAKE_DATA = 16;
    protected static final int PHOTO_PICKED_WITH_DATA = 17;
    protected static final int PHOTO_CROP_DATA = 18;

    protected static final String LOADING_KEY = "loading";
    protected static final String ALL_KEY = "all";

    protected static final String YUYUE_KEY = "yuyue";
    protected static final String MAIN_KEY = "main";
    protected static final String REGISTER_KEY = "register";
    protected static final int OK = 200;

    protected DoctorApplication mApp = DoctorApplication.getInstance();
    protected ActivityManager mActManager = ActivityManager.getInstance();
    protected ImageView mTitleLeftV;
    protected ImageView mTitleRightV;
    protected TextView mTitleV;
    protected TextView mTitleRightTextV;
    protected LayoutInflater layoutInflater;
    protected ImageLoader imageLoader;
    protected Context ctx;
    protected HeaderLayout headerLayout;
    protected FragmentManager mFm;
    protected View topview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        imageLoader = mApp.getImageLoader();
        // Overwritten on every create, so it names the last created activity.
        DoctorApplication.getInstance().currentActivity = this;
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        topview = findViewById(layoutResID);
    }

    public void loadFragment(BaseFragment fragment, boolean addBackStack) {

    }

    public void updateTitle(int strRes) {
        if (mTitleV != null) {
            mTitleV.setText(strRes);
        }
    }

    @Override
    protected void onActivityResult(int arg0, int arg1, Intent arg2) {

        super.onActivityResult(arg0, arg1, arg2);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reset on every start so the activity started last, not an older one, handles crashes and
        // supplies the dialog's Context.
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {

        // Building or showing the dialog can itself throw on the crashing thread; the catch logs
        // that and lets the exit steps below still run.
        try {
        Dialog alertDialog = new AlertDialog.Builder(this).setTitle("异常").setMessage("很抱歉，程序异常，即将退出").setNegativeButton("确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which) {

                    }
                }).create();
        alertDialog.show();
        } catch (Throwable t) {
            Log.e(TAG, "dialog:" + t.toString());
        }
        Log.e(TAG, "exit:" + ex.toString());
        ex.printStackTrace();
        // Logs out of the TIM session before the process ends.
        TIMManager.getInstance().logout();
        // Ends the process with status 0; the handler that was the default before onStart is never
        // called.
        System.exit(0);
    }

}
