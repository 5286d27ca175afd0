/*
 * Password-reset screen: the user enters an account, asks for a verification code, then submits
 * the new password. yanzhenma sends the account to the server. On success it starts a 60-second
 * TimeCount on the code button and keeps the checkcode field of the first result object in
 * yanzhengma. submit sends the account and both password fields; on success it shows a toast and
 * closes the screen. Both requests toast the server message on failure, and onDestroy cancels any
 * running countdown.
 */
package com.obsavo.doctor.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.obsavo.doctor.R;
import com.obsavo.doctor.net.DataCallBackNew;
import com.obsavo.doctor.net.NetWorkRequest;

import org.json.JSONArray;
import org.json.JSONObject;

public class ForgetActivity extends BaseActivity implements View.OnClickListener{
    ImageView id_iv_back;
    Button id_bt_doctor_regist;
    EditText et_user;
    EditText et_password;
    EditText et_confirm_password;
    /**
     * Holds the checkcode from the last successful code request; it stays empty until one arrives.
     */
    String yanzhengma = "";
    /**
     * Only one countdown is kept: a new code request replaces it and onDestroy cancels it.
     */
    TimeCount timeCount;
    Button id_bt_register;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.forget_layout);
        id_iv_back = (ImageView) findViewById(R.id.id_iv_back);
        id_iv_back.setOnClickListener(this);
        et_user = (EditText) findViewById(R.id.et_user);
        et_password = (EditText) findViewById(R.id.et_password);
        et_confirm_password = (EditText) findViewById(R.id.et_confirm_password);
        id_bt_register = (Button) findViewById(R.id.id_bt_register);
        id_bt_register.setOnClickListener(this);
        id_bt_doctor_regist = (Button) findViewById(R.id.id_bt_doctor_regist);
        id_bt_doctor_regist.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops onTick and onFinish from writing to the button after the activity is
        // gone.
        if (timeCount != null) {
            timeCount.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_bt_register:
                // A code request is sent only for an account of exactly 11 characters; a 10-digit
                // entry shows the toast and sends nothing.
                if (et_user.getText().toString() == null || et_user.getText().toString()
                        .length() != 11) {
                    Toast.makeText(this, "输入正确的手机号码", Toast.LENGTH_SHORT).show();
                } else {
                    yanzhenma();
                }
                break;
            case R.id.id_iv_back:
                this.onBackPressed();
                break;
            case R.id.id_bt_doctor_regist:
                submit();
                break;
        }
    }

    /**
     * 修改密码
     */
    private void submit() {
        // Key/value pairs follow the two leading entries: the confirm-password field is sent as
        // password and the first password field as msg.
        Object[] params = {
                "L0045", "Password",
                "account", et_user.getText().toString(),
                "password", et_confirm_password.getText().toString(),
                "msg", et_password.getText().toString()
        };
        NetWorkRequest mNetWorkRequest = new NetWorkRequest(new DataCallBackNew() {

            @Override
            public void onSuccess(JSONArray result) {
                try {
                    Toast.makeText(ForgetActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
                    // The screen closes only after the server reports success; on failure it stays
                    // open with the message shown.
                    ForgetActivity.this.finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onPreExecute() {

                super.onPreExecute();
            }

            @Override
            public void onFail(String code, String message) {

                Toast.makeText(ForgetActivity.this, message, Toast.LENGTH_SHORT).show();
                super.onFail(code, message);
            }

			@Override
			public void onS(JSONObject result) {
			}

        });
        mNetWorkRequest.started(params);
    }


    /**
     * 验证码
     */
    private void yanzhenma() {
        Object[] params = {
                "L0045", "Password",
                "account", et_user.getText().toString(),
        };
        NetWorkRequest mNetWorkRequest = new NetWorkRequest(new DataCallBackNew() {

            @Override
            public void onSuccess(JSONArray result) {
                // The previous timer is cancelled first, so two countdowns never write to the same
                // button.
                if (timeCount != null) {
                    timeCount.cancel();
                }
                timeCount = new TimeCount(60000, 1000, id_bt_register);
                timeCount.start();
                try {
                    // An empty result or a first element that is not an object throws here and is
                    // caught, leaving yanzhengma unchanged.
                    JSONObject mJsonObject = (JSONObject) result.get(0);
                    yanzhengma = mJsonObject.optString("checkcode");
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onPreExecute() {

                super.onPreExecute();
            }

            @Override
            public void onFail(String code, String message) {

                Toast.makeText(ForgetActivity.this, message, Toast.LENGTH_SHORT).show();
                super.onFail(code, message);
            }

			@Override
			public void onS(JSONObject result) {
			}

        });
        mNetWorkRequest.started(params);
    }


    /**
     * Countdown that writes the remaining seconds onto the given button on each tick and restores
     * its label when time runs out.
     */
    public class TimeCount extends CountDownTimer {
        Button bt;

        public TimeCount(long millisInFuture, long countDownInterval, Button bt) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
            this.bt = bt;
        }

        @Override
        public void onFinish() {//计时完毕时触发
            bt.setText("获取验证码");

            // This cancels the activity's current timer, which is this one, since any timer that
            // was replaced had already been cancelled before it could finish.
            ForgetActivity.this.timeCount.cancel();
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            // Integer division truncates, so 59990 ms left shows (59).
            bt.setText("(" + millisUntilFinished / 1000 + ")重新获取");
        }
    }

}
