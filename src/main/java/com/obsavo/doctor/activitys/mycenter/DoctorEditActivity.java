/*
 * Shows a doctor's profile and lets the user edit four free-text sections before saving them to
 * the server. loadInfo fills the screen from the PersonalInfoBean returned by SingletonInfoUtils.
 * Tapping a section opens VerifiedEditMaxActivity with request code 100 to 103, and
 * onActivityResult writes the returned text into the matching TextView. The save action reads
 * those four TextViews into a UserInfoRequest, so the TextViews hold the edited state until save
 * runs. In this class only those four sections get click listeners.
 */
package com.obsavo.doctor.activitys.mycenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.tortenor.applibrary.base.BaseActivity;
import com.tortenor.applibrary.utils.ToastUtils;
import com.tortenor.applibrary.utils.image.ImageLoader;
import com.facebook.drawee.view.SimpleDraweeView;
import com.obsavo.doctor.R;
import com.obsavo.doctor.api.ApiClient;
import com.obsavo.doctor.request.UserInfoRequest;
import com.obsavo.doctor.response.PersonalInfoBean;
import com.obsavo.doctor.utils.SingletonInfoUtils;

/**
 * 编辑个人信息界面
 */

public class DoctorEditActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_setting_photo)
    SimpleDraweeView ivSettingPhoto;
    @BindView(R.id.head_view)
    RelativeLayout headView;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.name_view)
    RelativeLayout nameView;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.add_view)
    RelativeLayout addView;
    @BindView(R.id.mechanism)
    TextView mechanism;
    @BindView(R.id.mechanism_view)
    RelativeLayout mechanismView;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.title_view)
    RelativeLayout titleView;
    /**
     * The view bound to the mail id shows the doctor's expertise names, which loadInfo writes.
     */
    @BindView(R.id.mail)
    TextView mail;
    @BindView(R.id.mail_view)
    RelativeLayout mailView;
    @BindView(R.id.wechat_name)
    TextView wechatName;
    /**
     * Shows the number of the credential whose kind is 2.
     */
    @BindView(R.id.wechat)
    TextView wechat;
    @BindView(R.id.wechat_view)
    RelativeLayout wechatView;
    @BindView(R.id.introduction)
    TextView introduction;
    @BindView(R.id.introduction_view)
    RelativeLayout introductionView;
    @BindView(R.id.part_time_job)
    TextView partTimeJob;
    @BindView(R.id.part_time_job_view)
    RelativeLayout partTimeJobView;
    @BindView(R.id.experience)
    TextView experience;
    @BindView(R.id.experience_view)
    RelativeLayout experienceView;
    @BindView(R.id.achievements)
    TextView achievements;
    @BindView(R.id.achievements_view)
    RelativeLayout achievementsView;

    public static void start(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, DoctorEditActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_doctor_edit;
    }

    @Override
    public void initView() {
        setActionBar(true);

        // The profile is read synchronously, so the screen is filled before the click listeners
        // attach.
        loadInfo();
        introductionView.setOnClickListener(this);
        partTimeJobView.setOnClickListener(this);
        experienceView.setOnClickListener(this);
        achievementsView.setOnClickListener(this);
    }

    public void loadInfo() {
        // The lines below call methods on this bean and on its qualification without checks, so
        // both must be non-null.
        PersonalInfoBean personalInfoBean = SingletonInfoUtils.getInstance().getPersonalInfo(this);
        // When the avatar URL is empty, the drawee keeps whatever it showed before.
        if (!TextUtils.isEmpty(personalInfoBean.getAvatarUrl())) {
            ImageLoader.display(personalInfoBean.getAvatarUrl(), ivSettingPhoto);
        }
        name.setText(personalInfoBean.getName());
        mechanism.setText(personalInfoBean.getQualification().getHospital());
        title.setText(personalInfoBean.getQualification().getJobPost());
        address.setText(personalInfoBean.getProvinceCityName());
        introduction.setText(personalInfoBean.getQualification().getBio());
        partTimeJob.setText(personalInfoBean.getQualification().getSocietyPluralismBio());
        experience.setText(personalInfoBean.getQualification().getWorkBio());
        achievements.setText(personalInfoBean.getQualification().getResultBio());
        if (personalInfoBean.getDoctorExpertise() != null && personalInfoBean.getDoctorExpertise().size() > 0) {
            // Each name is followed by one space, so expertise names A and B give "A B ". With no
            // expertise the view keeps its layout text.
            String expertise = "";
            for (PersonalInfoBean.DoctorExpertiseBean expertiseBean : personalInfoBean.getDoctorExpertise()) {
                expertise = expertise + expertiseBean.getName() + " ";
            }
            mail.setText(expertise);
        }
        if (personalInfoBean.getCredentials() != null && personalInfoBean.getCredentials().size() > 0) {
            // If several credentials have kind 2, the last one wins because each match overwrites
            // the text; with none, the view keeps its layout text.
            for (PersonalInfoBean.CredentialsBean credentialsBean : personalInfoBean.getCredentials()) {
                if (credentialsBean.getKind() == 2) {
                    wechat.setText(credentialsBean.getNumber());
                }
            }
        }
    }

    @Override
    public void business(Context context) {

    }

    public void save() {
        // Only the introduction is required; the other three sections may be empty and are sent as
        // empty strings.
        if (!TextUtils.isEmpty(introduction.getText().toString())) {
            UserInfoRequest userInfoRequest = new UserInfoRequest();
            userInfoRequest.setBio(introduction.getText().toString());
            userInfoRequest.setSocietyPluralismBio(partTimeJob.getText().toString());
            userInfoRequest.setWorkBio(experience.getText().toString());
            userInfoRequest.setResultBio(achievements.getText().toString());
            // onSaveFinished runs with the server's Boolean, and it closes the screen whatever
            // value arrives.
            ApiClient.getInstance().updateUserInfo(userInfoRequest).subscribe(newSubscriber(result -> onSaveFinished(result)));
        } else {
            ToastUtils.showShort(this, "请填写个人简介");
        }
    }

    private void onSaveFinished(Boolean result) {
        stopProgressDialog();
        this.finish();
    }


    @Override
    public void onClick(View view) {
        // All four sections reuse one editor screen. The request code picks which TextView
        // receives the result in onActivityResult, so the codes here and there must stay in step.
        switch (view.getId()) {
            case R.id.introduction_view:
                VerifiedEditMaxActivity.start(this, "个人简介", introduction.getText().toString(), "请输入个人简介", 100);
                break;
            case R.id.part_time_job_view:
                VerifiedEditMaxActivity.start(this, "社会兼职", partTimeJob.getText().toString(), "请输入社会兼职", 101);
                break;
            case R.id.experience_view:
                VerifiedEditMaxActivity.start(this, "从业经历", experience.getText().toString(), "请输入从业经历", 102);
                break;
            case R.id.achievements_view:
                VerifiedEditMaxActivity.start(this, "成果与作品", achievements.getText().toString(), "请输入个人成果与作品", 103);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The edited text comes back under the extra key name. Any result code other than
        // RESULT_OK leaves the view unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == 100) {
                introduction.setText(data.getStringExtra("name"));
            } else if (requestCode == 101) {
                partTimeJob.setText(data.getStringExtra("name"));
            } else if (requestCode == 102) {
                experience.setText(data.getStringExtra("name"));
            } else if (requestCode == 103) {
                achievements.setText(data.getStringExtra("name"));
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.actionbar_save, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The return value of super is ignored and true is returned, so every item counts as
        // handled; only the save item triggers work in this class.
        super.onOptionsItemSelected(item);
        if (item.getItemId() == R.id.action_save) {
            save();
        }
        return true;
    }
}
