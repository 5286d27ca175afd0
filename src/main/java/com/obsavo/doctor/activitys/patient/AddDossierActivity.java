/*
 * Lets the user write a new dossier entry with a title and free text, stamped with the date shown
 * when the screen opened, and posts it through PatientApi. The back button closes the screen
 * without saving. A successful save closes it, which returns to the dossier list.
 */
package com.obsavo.doctor.activitys.patient;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.tortenor.applibrary.annotation.ViewInject;
import com.tortenor.applibrary.base.BaseActivity;
import com.tortenor.applibrary.utils.DateUtils;
import com.tortenor.applibrary.utils.ToastUtils;
import com.obsavo.doctor.R;
import com.obsavo.doctor.api.PatientApi;
import com.obsavo.doctor.entitys.DossierEntity;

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
        // The date is captured once, here, and saveDossier reads it back from this TextView. The
        // stored time is therefore when the screen opened, not when Save was pressed.
        tvTime.setText(DateUtils.getCurrentDate());
    }

    @Override
    public void business(Context mContext) {

    }

    /**
     * The back button closes the screen; save sends the entry and closes on success.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.btnSave:
                saveDossier();
                break;
        }
    }

    private void saveDossier() {
        // A title of only spaces trims to empty and is rejected in the same way. A toast is shown
        // and no request is sent.
        if (edTitle.getText().toString().trim().isEmpty()) {
            ToastUtils.show(this, "请输入标题");
            return;
        }
        DossierEntity entity = new DossierEntity();
        entity.setTitle(edTitle.getText().toString().trim());
        // The content is not trimmed and may be empty. Only the title is required.
        entity.setContent(edContent.getText().toString());
        entity.setCreateTime(tvTime.getText().toString());
        // finish runs only from the callback handed to newSubscriber, so the screen stays open
        // until the server answers.
        PatientApi.getInstance().addDossier(entity).subscribe(newSubscriber(ok -> finish()));
    }
}
