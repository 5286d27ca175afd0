/*
 * Password-reset entry screen. It reuses the registration layout with a different title, sends a
 * verification code to the entered number, then opens ResetPWDActivity with that number. The send
 * button follows the same enable rule as registration. Its click validates the number with
 * ValidateUtils.isPhoneNumber instead of a length check, shows a progress dialog and calls
 * requestCode. The subscriber in requestCode closes the dialog and starts the next screen.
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
import com.tortenor.applibrary.utils.ValidateUtils;
import com.tortenor.applibrary.utils.ToastUtils;
import com.obsavo.doctor.R;
import com.obsavo.doctor.api.AuthApi;
import com.obsavo.doctor.request.IdentifyingCodeRequest;

import rx.functions.Action1;

public class PhoneResetPWDActivity extends BaseActivity {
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
        intent.setClass(mContext, PhoneResetPWDActivity.class);
        mContext.startActivity(intent);
    }

    @Override
    public int getLayoutResID() {
        // Shares the registration layout, so the et_user and SumbitCode ids are the same as there.
        // initView changes only the title.
        return R.layout.activity_doctor_phoneregister;
    }

    @Override
    public void initView() {
        setActionBar(true);
        setTitle(getResources().getString(R.string.forget_password));
        et_user.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Non-empty text enables the button and colors it; empty text disables it and
                // greys it.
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
        SumbitCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkPhoneNumber()) {
                    startProgressDialog();
                    IdentifyingCodeRequest request = new IdentifyingCodeRequest();
                    request.setPhoneNumber(et_user.getText().toString());
                    requestCode(request);
                }
            }
        });
    }

    private boolean checkPhoneNumber() {
        boolean result = false;
        if (TextUtils.isEmpty(et_user.getText().toString())) {
            ToastUtils.showToast(PhoneResetPWDActivity.this, "请输入手机号码");
        } else if (!ValidateUtils.isPhoneNumber(et_user.getText().toString())) {
            ToastUtils.showToast(PhoneResetPWDActivity.this, "输入手机号码格式有误");
        } else {
            result = true;
        }
        return result;
    }

    public void requestCode(IdentifyingCodeRequest request) {
        AuthApi.getInstance().sendIdentifyingCode(request)
                .subscribe(newSubscriber(new Action1() {
                    @Override
                    public void call(Object aBoolean) {
                        onCodeSent((Boolean) aBoolean);
                    }

                    public void onCodeSent(Boolean response) {
                        stopProgressDialog();
                        // The number is read from the field when the response arrives, not when
                        // the request was built.
                        ResetPWDActivity.start(PhoneResetPWDActivity.this, et_user.getText().toString());
                    }
                }));
    }


}
