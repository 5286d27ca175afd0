/*
 * Edits a psychologist's profile text. showProfile fills every row from the cached
 * PersonalInfoBean. Four rows (introduction, part-time job, experience, achievements) open
 * VerifiedEditMaxActivity with a title, the current text, a hint and request codes 100 to 103.
 * onActivityResult writes the returned text into the row whose code matches. The save menu action
 * calls saveProfile, which sends only those four texts through UserApi and closes the screen when
 * the call completes; the other rows are display-only here.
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
import com.obsavo.doctor.api.UserApi;
import com.obsavo.doctor.request.UserInfoRequest;
import com.obsavo.doctor.response.PersonalInfoBean;
import com.obsavo.doctor.utils.SingletonInfoUtils;

/**
 * 心理咨询师编辑资料
 */
public class PsychologistEditActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.add_view)
    RelativeLayout addView;
    @BindView(R.id.iv_setting_photo)
    SimpleDraweeView ivSettingPhoto;
    @BindView(R.id.head_view)
    RelativeLayout headView;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.name_view)
    RelativeLayout nameView;
    @BindView(R.id.mechanism)
    TextView mechanism;
    @BindView(R.id.mechanism_view)
    RelativeLayout mechanismView;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.title_view)
    RelativeLayout titleView;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.mail)
    TextView mail;
    @BindView(R.id.mail_view)
    RelativeLayout mailView;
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
    @BindView(R.id.wechat)
    TextView wechat;
    @BindView(R.id.wechat_name)
    TextView wechatName;
    @BindView(R.id.wechat_view)
    RelativeLayout wechatView;

    public static void start(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, PsychologistEditActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_psy_edit;
    }

    @Override
    public void initView() {
        setActionBar(true);
        showProfile();
        introductionView.setOnClickListener(this);
        partTimeJobView.setOnClickListener(this);
        experienceView.setOnClickListener(this);
        achievementsView.setOnClickListener(this);
    }

    @Override
    public void business(Context context) {

    }

    public void showProfile() {
        PersonalInfoBean bean = SingletonInfoUtils.getInstance().getPersonalInfo(this);

        // An empty avatar URL leaves the photo view at its layout default.
        if (!TextUtils.isEmpty(bean.getAvatarUrl())) {
            ImageLoader.displayImage(bean.getAvatarUrl(), ivSettingPhoto);
        }
        name.setText(bean.getName());
        mechanism.setText(bean.getQualification().getHospital());
        title.setText(bean.getQualification().getJobPost());
        address.setText(bean.getProvinceCityName());
        mail.setText(bean.getEmail());
        introduction.setText(bean.getQualification().getBio());
        partTimeJob.setText(bean.getQualification().getSocietyPluralismBio());
        experience.setText(bean.getQualification().getWorkBio());
        achievements.setText(bean.getQualification().getResultBio());
        // Only credentials of kind 2 feed the wechat text; if several match, the last one in the
        // list wins.
        if (bean.getCredentials() != null && bean.getCredentials().size() > 0) {
            for (PersonalInfoBean.CredentialsBean item : bean.getCredentials()) {
                if (item.getKind() == 2) {
                    wechat.setText(item.getNumber());
                }
            }
        }
    }


    public void saveProfile() {
        // The introduction is required, while the other three texts are sent even when empty.
        if (!TextUtils.isEmpty(introduction.getText().toString())) {
            // A fresh request carries only the four bio fields, leaving every other profile field
            // unset.
            UserInfoRequest data = new UserInfoRequest();
            data.setBio(introduction.getText().toString());
            data.setSocietyPluralismBio(partTimeJob.getText().toString());
            data.setWorkBio(experience.getText().toString());
            data.setResultBio(achievements.getText().toString());

            UserApi.getInstance().updateUserInfo(data).subscribe(newSubscriber(this::onSaveDone));
        } else {
            ToastUtils.showText(this, "请填写个人简介");
        }
    }

    /**
     * The Boolean result is ignored, so the screen closes whenever the update emits.
     */
    private void onSaveDone(Boolean isSave) {
        stopProgressDialog();
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.introduction_view:
                // Each request code here must match its branch in onActivityResult, or the edited
                // text lands in the wrong row.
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
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or other result codes leave all texts unchanged; on success the text is read
        // from the result's "name" extra.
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
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.actionbar_save, menu);
        // Returning true makes the save menu visible.
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);
        int id = item.getItemId();

        // Only the save item triggers work, and the method returns true for every item regardless
        // of what super did.
        if (id == R.id.action_save) {
            saveProfile();
        }
        return true;
    }
}
