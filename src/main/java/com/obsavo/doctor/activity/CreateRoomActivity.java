package com.obsavo.doctor.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 视频房间：与"to"的视频通话。这里没有音视频SDK，只显示通话对象，返回即挂断
 */
public class CreateRoomActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView view = new TextView(this);
        view.setGravity(Gravity.CENTER);
        view.setText("视频通话：" + getIntent().getStringExtra("to"));
        setContentView(view);
    }

    @Override
    public void onBackPressed() {
        mApp.getQavsdkControl().exitRoom();
        setResult(RESULT_OK);
        super.onBackPressed();
    }
}
