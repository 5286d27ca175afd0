/*
 * First step of registration: collects a phone number, asks the server for a verification code,
 * then forwards to RegisterActivity with the number. initView enables the send button only while
 * the field is non-empty. business wires the button's click to sendCode, which validates the
 * number, shows a progress dialog and calls requestCode. onCodeSent closes the dialog and passes
 * the number on as the "phonenumber" parameter.
 */
package com.obsavo.doctor.activitys.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.tortenor.applibrary.base.BaseActivity;
import com.tortenor.applibrary.utils.ToastUtils;
import com.obsavo.doctor.R;
import com.obsavo.doctor.api.AuthApi;
import com.obsavo.doctor.request.IdentifyingCodeRequest;

public class PhoneRegisterActivity extends BaseActivity {
    @BindView(R.id.et_user)
    EditText et_user;
    @BindView(R.id.SumbitCode)
    TextView SumbitCode;


    /**
     * 启动方法
     *
     * @param mContext Activity
     */
    public static void start(Activity mContext) {
        Intent intent = new Intent();
        intent.setClass(mContext, PhoneRegisterActivity.class);
        mContext.startActivity(intent);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_doctor_phoneregister;
    }

    @Override
    public void initView() {
        setActionBar(true);
        setTitle(getResources().getString(R.string.register_account));
        et_user.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any non-empty text enables the button and gives it the title color. Clearing the
                // field disables it and greys it again.
                if (s.toString().length() > 0) {
                    SumbitCode.setEnabled(true);
                    SumbitCode.setTextColor(getResources().getColor(R.color.common_title));
                } else {
                    SumbitCode.setEnabled(false);
                    SumbitCode.setTextColor(getResources().getColor(R.color.line_color));
                }
            }
        });

    }

    @Override
    public void business(Context mContext) {
        SumbitCode.setOnClickListener(this::sendCode);
    }

    private void sendCode(View view) {
        if (checkPhoneNumber()) {
            // The dialog opened here is closed in onCodeSent.
            startProgressDialog();
            IdentifyingCodeRequest request = new IdentifyingCodeRequest();
            request.setPhoneNumber(et_user.getText().toString());
            requestCode(request);
        }
    }

    private boolean checkPhoneNumber() {
        boolean result = false;
        if (TextUtils.isEmpty(et_user.getText().toString())) {
            ToastUtils.showToast(PhoneRegisterActivity.this, "请输入手机号码");
        } else if (et_user.getText().toString().length() != 11) {
            ToastUtils.showToast(PhoneRegisterActivity.this, "输入手机号码格式有误");
        } else {
            result = true;
        }
        return result;
    }

    public void requestCode(IdentifyingCodeRequest request) {
        AuthApi.getInstance().sendIdentifyingCode(request)
                .subscribe(newSubscriber(response -> onCodeSent((Boolean) response)));
    }

    private void onCodeSent(Boolean response) {
        stopProgressDialog();
        // Reads the number from the field when the response arrives and adds it before forward, so
        // the next screen receives it.
        getOperation().addParameter("phonenumber", et_user.getText().toString());
        getOperation().forward(RegisterActivity.class, 1);
    }
}
