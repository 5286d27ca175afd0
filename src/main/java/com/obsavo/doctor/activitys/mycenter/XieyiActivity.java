/*
 * Shows the registration agreement: initView sets the title text and the back button closes the
 * activity, while business does nothing, so the content comes from the activity_xieyi layout.
 */
package com.obsavo.doctor.activitys.mycenter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.tortenor.applibrary.annotation.ViewInject;
import com.tortenor.applibrary.base.BaseActivity;
import com.obsavo.doctor.R;

/**
 * 
 * Description : 注册协议
 */
public class XieyiActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(id = R.id.tvTitle)
    private TextView tvTitle;

    /**
     * The click attribute routes taps to onClick, whose only case finishes the activity.
     */
    @ViewInject(click = "onClick", id = R.id.btnBack)
    private TextView btnBack;


    @Override
    public int getLayoutResID() {
        return R.layout.activity_xieyi;
    }

    @Override
    public void initView() {
        tvTitle.setText("注册协议");
    }

    @Override
    public void business(Context context) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnBack:
                finish();
                break;

        }
    }

}
