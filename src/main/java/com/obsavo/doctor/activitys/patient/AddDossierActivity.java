package com.obsavo.doctor.activitys.patient;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.tortenor.applibrary.annotation.ViewInject;
import com.tortenor.applibrary.base.BaseActivity;
import com.obsavo.doctor.R;

/**
 * 添加病历夹
 */
public class AddDossierActivity extends BaseActivity implements View.OnClickListener {
    @ViewInject(id = R.id.tvTitle)
    private TextView tvTitle;
    @ViewInject(id = R.id.tvTime)
    private TextView tvTime;
    @ViewInject(id = R.id.edTitle)
    private EditText edTitle;
    @ViewInject(id = R.id.edContent)
    private EditText edContent;
    /**
     * The click value names the method the injector wires to this view, so it must match the
     * onClick method below.
     */
    @ViewInject(id = R.id.btnSave, click = "onClick")
    private TextView btnSave;
    @ViewInject(id = R.id.btnBack, click = "onClick")
    private ImageView btnBack;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_add_dossier;
    }

    @Override
    public void initView() {
        btnBack.setVisibility(View.VISIBLE);
        tvTitle.setText("病历详情");
    }

    @Override
    public void business(Context mContext) {

    }

    /**
     * Only the back button is handled here; a click from any other view does nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnBack:
                finish();
                break;
        }
    }
}
