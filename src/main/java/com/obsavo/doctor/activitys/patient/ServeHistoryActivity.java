package com.obsavo.doctor.activitys.patient;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.obsavo.doctor.R;
import com.tortenor.applibrary.base.BaseActivity;

/**
 * 服务记录（旧版患者详情的“服务记录”）：标题栏与返回键。
 */
public class ServeHistoryActivity extends BaseActivity {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.btnBack)
    ImageView btnBack;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_serve_history;
    }

    @Override
    public void initView() {
        tvTitle.setText("服务记录");
        btnBack.setVisibility(View.VISIBLE);
        btnBack.setOnClickListener(v -> finish());
    }

    @Override
    public void business(Context context) {
    }
}
