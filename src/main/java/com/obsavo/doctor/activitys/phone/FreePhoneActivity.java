/*
 * Shows a confirmation screen before a free call. The other party's name, phone and avatar come
 * from the intent extras. The current user's own name, phone and avatar come from the profile held
 * by SingletonInfoUtils. Pressing the call button passes the same extras on to
 * CallPhoneActivity.launchWithRecord, which saves the record and asks the server to place the
 * call. The avatar is written and read under the key "heda" in each of these places.
 */
package com.obsavo.doctor.activitys.phone;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.tortenor.applibrary.app.AppContext;
import com.tortenor.applibrary.base.BaseActivity;
import com.tortenor.applibrary.utils.image.ImageLoader;
import com.facebook.drawee.view.SimpleDraweeView;
import com.obsavo.doctor.R;
import com.obsavo.doctor.utils.SingletonInfoUtils;

public class FreePhoneActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Parameters are name, head, phone, id. CallPhoneActivity.launchWithRecord instead takes the
     * id first and the avatar last.
     */
    public static void launch(Activity context, String name, String head, String phone, int id) {
        Intent intent = new Intent();
        intent.setClass(context, FreePhoneActivity.class);
        intent.putExtra("name", name);
        intent.putExtra("heda", head);
        intent.putExtra("phone", phone);
        intent.putExtra("id", id);
        context.startActivity(intent);

    }

    @BindView(R.id.free_call_icon)
    ImageView freeCallIcon;
    @BindView(R.id.iv_doctor_photo)
    SimpleDraweeView ivDoctorPhoto;
    @BindView(R.id.doctor_name)
    TextView doctorName;
    @BindView(R.id.doctor_phone)
    TextView doctorPhone;
    @BindView(R.id.doctor_view)
    LinearLayout doctorView;
    @BindView(R.id.iv_user_photo)
    SimpleDraweeView ivUserPhoto;
    @BindView(R.id.use_name)
    TextView useName;
    @BindView(R.id.use_phone)
    TextView usePhone;
    @BindView(R.id.user_view)
    LinearLayout userView;
    @BindView(R.id.free_message)
    RelativeLayout freeMessage;
    @BindView(R.id.call_phone_go)
    Button callPhoneGo;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_free_phone;
    }

    @Override
    public void initView() {
        setActionBar(true);
        callPhoneGo.setOnClickListener(this);
    }

    /**
     * Fills the user side from the extras and the doctor side from the stored profile. The profile
     * is fetched again for each field that is read.
     */
    @Override
    public void business(Context context) {
        useName.setText(getIntent().getStringExtra("name"));
        usePhone.setText(getIntent().getStringExtra("phone"));
        // When the avatar extra is missing or empty, a bundled image given as a "res:/" URI is
        // shown instead. The doctor avatar below uses the same fallback.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("heda"))) {
            ImageLoader.display(getIntent().getStringExtra("heda"), ivUserPhoto);
        } else {
            ImageLoader.display("res:/2130903374", ivUserPhoto);
        }
        doctorName.setText(SingletonInfoUtils.getInstance().getPersonalInfo(AppContext.getContext()).getName());
        if (!TextUtils.isEmpty(SingletonInfoUtils.getInstance().getPersonalInfo(AppContext.getContext()).getAvatarUrl())) {
            ImageLoader.display(SingletonInfoUtils.getInstance().getPersonalInfo(AppContext.getContext()).getAvatarUrl(), ivDoctorPhoto);
        } else {
            ImageLoader.display("res:/2130903374", ivDoctorPhoto);
        }
        doctorPhone.setText(SingletonInfoUtils.getInstance().getPersonalInfo(AppContext.getContext()).getPhone());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.call_phone_go:
                //免费电话
                CallPhoneActivity.launchWithRecord(this, getIntent().getIntExtra("id", 0),
                        getIntent().getStringExtra("name"), getIntent().getStringExtra("phone"), getIntent().getStringExtra("heda"));
                break;
        }
    }
}
