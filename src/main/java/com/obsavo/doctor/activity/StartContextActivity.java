package com.obsavo.doctor.activity;

import android.os.Bundle;
import android.widget.Toast;

/**
 * 开启音视频环境：用当前用户和签名启动，结果由SDK以广播通知
 */
public class StartContextActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int code = mApp.getQavsdkControl().startContext(mApp.getUSER(), mApp.getAvcsign());
        if (code != 0) {
            Toast.makeText(this, "错误码:" + code, Toast.LENGTH_LONG).show();
        }
        finish();
    }
}
