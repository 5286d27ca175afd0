/*
 * Shows one patient's profile: an avatar and several labelled text fields, plus two rows that open
 * the patient's dossier list and service history. initView sets only the title bar. business fills
 * the content: it loads the avatar through the application-wide image loader and builds each field
 * from a format string resource with a literal value. onClick handles the back button and the two
 * navigation rows.
 */
package com.obsavo.doctor.activitys.patient;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tortenor.applibrary.annotation.ViewInject;
import com.tortenor.applibrary.base.BaseActivity;
import com.tortenor.applibrary.view.custom.CircleImageView;
import com.obsavo.doctor.DDXLApplication;
import com.obsavo.doctor.R;

/**
 * 患者详情
 */
public class PatientDetailsActivity extends BaseActivity implements View.OnClickListener {
    @ViewInject(id = R.id.tvTitle)
    private TextView tvTitle;
    @ViewInject(id = R.id.btnBack, click = "onClick")
    private ImageView btnBack;
    @ViewInject(id = R.id.userHead)
    private CircleImageView userHead;
    @ViewInject(id = R.id.tvNickName)
    private TextView tvNickName;
    @ViewInject(id = R.id.tvSexInfo)
    private TextView tvSexInfo;
    @ViewInject(id = R.id.tvLevelEducation)
    private TextView tvLevelEducation;
    @ViewInject(id = R.id.tvDateBirth)
    private TextView tvDateBirth;
    @ViewInject(id = R.id.tvProfessional)
    private TextView tvProfessional;
    @ViewInject(id = R.id.tvMaritalStatus)
    private TextView tvMaritalStatus;
    @ViewInject(id = R.id.tvCharacter)
    private TextView tvCharacter;
    @ViewInject(id = R.id.tvSelfAssessment)
    private TextView tvSelfAssessment;
    @ViewInject(id = R.id.lineChartFile, click = "onClick")
    private LinearLayout lineChartFile;
    @ViewInject(id = R.id.lineServiceHistory, click = "onClick")
    private LinearLayout lineServiceHistory;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_patient_details;
    }

    @Override
    public void initView() {
        tvTitle.setText("患者详情");
        btnBack.setVisibility(View.VISIBLE);
    }

    @Override
    public void business(Context mContext) {
        // The avatar is loaded through the image loader the application object holds, into the
        // round image view, rather than decoded here.
        DDXLApplication.getInstance().getImageLoader().displayImage("http://img2.3lian.com/2014/f5/158/d/91.jpg", userHead);
        // getString(id, arg) substitutes the argument into the resource's format placeholder. The
        // label wording therefore lives in the string resources and only the value is passed here,
        // as with each of the fields below.
        tvNickName.setText(getResources().getString(R.string.nickName, "等待"));
        tvSexInfo.setText(getResources().getString(R.string.sex_info, "男"));
        tvLevelEducation.setText(getResources().getString(R.string.level_education, "小学"));
        tvDateBirth.setText(getResources().getString(R.string.date_birth, "2012-12-12"));
        tvProfessional.setText(getResources().getString(R.string.professional, "个体户"));
        tvMaritalStatus.setText(getResources().getString(R.string.marital_status, "已婚"));
        tvCharacter.setText(getResources().getString(R.string.character, "开朗"));
        tvSelfAssessment.setText(getResources().getString(R.string.self_assessment, "有轻微的心理问题"));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.lineChartFile:
                // DossierActivity reloads its list every time it resumes, so no data needs to be
                // passed here.
                getOperation().forward(DossierActivity.class, 1);
                break;
            case R.id.lineServiceHistory:
                // Both rows use the same forward call, with the same request value as the dossier
                // row.
                getOperation().forward(ServeHistoryActivity.class, 1);
                break;
        }
    }
}
