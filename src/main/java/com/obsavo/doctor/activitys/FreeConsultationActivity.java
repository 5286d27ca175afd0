/*
 * Inflates activity_free_consultation and binds eleven of its views to fields, among them a photo,
 * three condition texts and a question area. Neither initView nor business does any work. The
 * views therefore keep whatever the layout defines and get no text or listeners from this class.
 */
package com.obsavo.doctor.activitys;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.tortenor.applibrary.base.BaseActivity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.obsavo.doctor.R;

/**
 * 心理咨询界面
 */

public class FreeConsultationActivity extends BaseActivity {
    @BindView(R.id.iv_setting_photo)
    SimpleDraweeView ivSettingPhoto;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.sex_age)
    TextView sexAge;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.disease_text)
    TextView diseaseText;
    @BindView(R.id.disease_text_two)
    TextView diseaseTextTwo;
    @BindView(R.id.disease_text_three)
    TextView diseaseTextThree;
    @BindView(R.id.mark)
    LinearLayout mark;
    @BindView(R.id.message_view)
    RelativeLayout messageView;
    @BindView(R.id.free_content)
    TextView freeContent;
    @BindView(R.id.free_question_view)
    LinearLayout freeQuestionView;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_free_consultation;
    }

    @Override
    public void initView() {

    }

    @Override
    public void business(Context context) {

    }
}
