/*
 * Shows a training video detail page in the web view of BaseWebViewActivity, loading the URL
 * passed in the "url" intent extra. Pull-to-refresh is disabled, the title is fixed, and the back
 * button closes the screen.
 */
package com.obsavo.doctor.activitys;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tortenor.applibrary.annotation.ViewInject;
import com.tortenor.applibrary.base.BaseWebViewActivity;
import com.tortenor.pullrefresh.library.PullToRefreshBase;
import com.obsavo.doctor.R;

/**
 * 培训视频详情
 *
 */
public class TrainVedioDetailsActivity extends BaseWebViewActivity implements View.OnClickListener {

    /**
     * 自定义标题
     */
    @ViewInject(id = R.id.tvTitle)
    private TextView tvTitle;

    /**
     * 返回按钮
     */
    @ViewInject(id = R.id.btnBack, click = "onClick")
    private ImageView btnBack;

    @Override
    public PullToRefreshBase.Mode getMode() {
        return PullToRefreshBase.Mode.DISABLED;
    }

    @Override
    public void initView() {
        super.initView();
        btnBack.setVisibility(View.VISIBLE);
        tvTitle.setText("详情");
    }

    @Override
    public String getLoadUrl() {
        // getStringExtra returns null when the caller passed no "url" extra.
        String url = getIntent().getStringExtra("url");
        return url;
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_train_vedio_details;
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
