package com.obsavo.doctor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.obsavo.doctor.activity.BaseActivity;
import com.obsavo.doctor.fragment.BaseFragment;
import com.obsavo.doctor.fragment.HomeFragment;
import com.obsavo.doctor.fragment.PatientFragment;
import com.obsavo.doctor.fragment.SettingsFragment;

/**
 * 旧版主界面：首页、患者、设置三个标签页
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {

    /** 是否已登录IM（从登录界面进入本界面时已登录） */
    public static boolean bLogin;

    /** 设置页打开系统设置的请求码，返回RESULT_OK表示已退出登录 */
    private static final int REQ_SYSTEM_SETTING = 13;

    private static final int[] TITLES = {R.string.old_tab_home, R.string.old_tab_patient, R.string.old_tab_setting};
    private TextView[] mTabs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_old_main);
        bLogin = true;
        mFm = getSupportFragmentManager();
        mTitleV = (TextView) findViewById(R.id.m_content);
        mTabs = new TextView[]{(TextView) findViewById(R.id.tab_home),
                (TextView) findViewById(R.id.tab_patient), (TextView) findViewById(R.id.tab_setting)};
        for (TextView tab : mTabs) {
            tab.setOnClickListener(this);
        }
        if (savedInstanceState == null) {
            showTab(0);
        }
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < mTabs.length; i++) {
            if (mTabs[i] == v) {
                showTab(i);
            }
        }
    }

    private void showTab(int index) {
        BaseFragment fragment;
        if (index == 0) {
            fragment = new HomeFragment();
        } else if (index == 1) {
            fragment = new PatientFragment();
        } else {
            fragment = new SettingsFragment();
        }
        mFm.beginTransaction().replace(R.id.container, fragment).commit();
    }

    /**
     * 标签页显示后调用：标题与选中的标签
     */
    public void updateTitleView(int index) {
        updateTitle(TITLES[index]);
        for (int i = 0; i < mTabs.length; i++) {
            mTabs[i].setSelected(i == index);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQ_SYSTEM_SETTING && resultCode == Activity.RESULT_OK) {
            bLogin = false;
            finish();
        }
    }
}
