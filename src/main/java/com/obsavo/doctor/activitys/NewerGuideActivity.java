/*
 * Guide screen that closes when its img_know1 image is tapped. The click listener is attached in
 * business. The activity registers with EventBus in initView and unregisters in onDestroy. onEvent
 * receives messages on the main thread but takes no action for any type.
 */
package com.obsavo.doctor.activitys;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.tortenor.applibrary.base.BaseActivity;
import com.tortenor.applibrary.event.EventMessage;
import com.obsavo.doctor.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 新手引导页
 *
 */

public class NewerGuideActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.new_add)
    ImageView newAdd;
    @BindView(R.id.rightImg2)
    ImageView rightImg2;
    @BindView(R.id.img_know1)
    ImageView imgKnow1;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_new_guide;
    }

    @Override
    public void initView() {
        EventBus.getDefault().register(this);
    }

    @Override
    public void business(Context context) {
        imgKnow1.setOnClickListener(this);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage event) {
        if (event.getType() == 2) {
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void onClick(View v) {
        // Only img_know1 is given this listener, so no view set up here reaches the default
        // branch.
        switch (v.getId()) {
            case R.id.img_know1:
                finish();
                break;
            default:
                break;
        }
    }
}
