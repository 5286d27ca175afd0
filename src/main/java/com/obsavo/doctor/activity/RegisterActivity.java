/*
 * Registration screen where the user enters a phone number, requests a code, and then submits the
 * account. Tapping id_bt_register sends the number through yanzhengma(). Only on success does it
 * start a 60-second TimeCount, which disables that button, shows the remaining seconds and
 * re-enables it at the end. Tapping id_bt_doctor_regist calls register(). On success, register()
 * stores the returned avcsign in DoctorApplication and the "login" preferences, saves the login
 * info and closes the screen. onInit() must have bound the EditText fields before any click,
 * because both handlers read them. The one live timer is shared through the timeCount field.
 */
package com.obsavo.doctor.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.obsavo.doctor.DoctorApplication;
import com.obsavo.doctor.R;
import com.obsavo.doctor.net.DataCallBackNew;
import com.obsavo.doctor.net.NetWorkRequest;
import com.obsavo.doctor.util.CommonHelper;
import com.obsavo.doctor.util.Preferences;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 注册界面
 */
public class RegisterActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = RegisterActivity.class.getSimpleName();
    private EditText mETUserName;
    private EditText mETPassword;
    private EditText mETConfirmPassword;
    /**
     * Button that requests the code; TimeCount rewrites its text and enabled state during the
     * countdown.
     */
    private Button id_bt_register;
    Button id_bt_doctor_regist;
    private StringBuilder mStrRetMsg;

    private ImageView mTitleLeftBtn;
    TextView id_tv_xieyi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_doctor_register_old);
        id_bt_register= (Button) findViewById(R.id.id_bt_register);
        id_bt_register.setOnClickListener(this);
        id_bt_doctor_regist= (Button) findViewById(R.id.id_bt_doctor_regist);
        id_bt_doctor_regist.setOnClickListener(this);
        findViewById(R.id.id_tv_xieyi).setOnClickListener(this);
        mTitleLeftBtn = (ImageView) findViewById(R.id.l_btn);
        mTitleLeftBtn.setImageResource(R.drawable.ic_back_btn);
        mTitleLeftBtn.setVisibility(View.VISIBLE);
        mTitleLeftBtn.setOnClickListener(this);
        ((TextView)findViewById(R.id.m_content)).setText(R.string.btn_register);
        ((TextView)findViewById(R.id.m_content)).setTextColor(getResources().getColor(R.color.bg_title));
        // Binds the input fields; onClick, yanzhengma() and register() read them, so this must run
        // before any click can arrive.
        onInit();
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so no further onTick or onFinish touches the button after the screen
        // is destroyed.
        if (timeCount != null) {
            timeCount.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.id_bt_register:
                // There is no trim, so text made only of spaces counts as a number and is still
                // sent.
                if (mETUserName.getText()==null||"".equals(mETUserName.getText().toString())){
                    Toast.makeText(this,"请输入手机号码",Toast.LENGTH_SHORT).show();
                }else {
                    yanzhengma();
                }

                break;
            case R.id.id_bt_doctor_regist:
                /**
                 * 注册
                 */
                register();
                break;
            case R.id.id_tv_xieyi:
                Intent intent2 = new Intent();
                intent2.setClass(this, XieyiActivity.class);
                startActivity(intent2);
                break;
            case R.id.l_btn:
                this.finish();
                break;
        }
    }
    /**
     * Holds the "checkcode" value from the last successful code request; it stays null until the
     * first success.
     */
    String yanzhengma;
    private void yanzhengma(){
        // After the first two entries, the array alternates a key name and its value; here the
        // only pair is the typed account.
        Object[] params = new Object[]{"L0030","Regedit","account",mETUserName.getText().toString()};
        NetWorkRequest task = new NetWorkRequest(new DataCallBackNew() {

            @Override
            public void onSuccess(JSONArray d) {
                // Cancelling an earlier countdown before creating a new one keeps a single timer
                // writing to the button.
                if (timeCount != null) {
                    timeCount.cancel();
                }
                // Runs for 60000 ms with a tick every 1000 ms, so the label counts down through
                // whole seconds until onFinish restores it.
                timeCount= new TimeCount(60*1000,1000,id_bt_register);
                timeCount.start();
                id_bt_register.setEnabled(false);

                try {
                    // Expects the first array element to be a JSONObject; a cast or index failure
                    // is only printed, and the countdown has already started.
                    JSONObject jsonObject= (JSONObject) d.get(0);
                    yanzhengma=jsonObject.optString("checkcode");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onS(JSONObject d) {

            }

            @Override
            public void onPreExecute() {
                super.onPreExecute();

            }

            @Override
            public void onFail(String errCode, String errMsg) {
                super.onFail(errCode, errMsg);
                // On failure no timer is started, so the button stays enabled for another attempt.
                Toast.makeText(RegisterActivity.this,errMsg,Toast.LENGTH_SHORT).show();
            }
        });
        task.started(params);
    }

    public void register(){
        // The key "password" carries the text of et_confirm_password and the key "msg" carries the
        // text of et_password; "way" is fixed to "android" and "token" is sent empty.
        Object[] params = new Object[]{"L0030","Regedit","account",mETUserName.getText().toString(),"password",mETConfirmPassword.getText().toString(),"msg",mETPassword.getText().toString(),"way","android","token",""};
        NetWorkRequest task = new NetWorkRequest(new DataCallBackNew() {

            @Override
            public void onSuccess(JSONArray d) {
                try {
                    // The response must hold at least two elements, with avcsign read from the
                    // second; a shorter array throws, the catch prints it, and the screen stays
                    // open without saving anything.
                    JSONObject object= (JSONObject) d.get(0);
                    JSONObject js= (JSONObject) d.get(1);
                    DoctorApplication.getInstance().setAvcsign(js.optString("avcsign"));
                    // The user name is saved trimmed but the password is saved untrimmed, together
                    // with the current time in milliseconds.
                    Preferences.saveLoginInfo(RegisterActivity.this,mETUserName.getText().toString().trim(),
                            mETConfirmPassword.getText().toString(),
                            System.currentTimeMillis());
                    // The same avcsign is also written to the private "login" preferences file;
                    // commit() writes it synchronously before the screen finishes.
                    SharedPreferences sharedPreferences=getSharedPreferences("login", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putString("avcsign",js.optString("avcsign"));
                    editor.commit();
                    RegisterActivity.this.finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onS(JSONObject d) {

            }

            @Override
            public void onPreExecute() {
                super.onPreExecute();

            }

            @Override
            public void onFail(String errCode, String errMsg) {
                super.onFail(errCode, errMsg);
                // Shows the server's error message; the entered fields are left as they are.
                Toast.makeText(RegisterActivity.this,errMsg,Toast.LENGTH_SHORT).show();
            }
        });
        task.started(params);
    }
    public void onInit() {
        this.mETUserName = (EditText)this.findViewById(R.id.et_user);
        this.mETPassword = (EditText)this.findViewById(R.id.et_password);
        this.mETConfirmPassword = (EditText)this.findViewById(R.id.et_confirm_password);
        this.mStrRetMsg = new StringBuilder();
    }

    /**
     * Checks the network first, then rejects empty trimmed fields, then rejects a password and
     * confirmation that differ. Each failure shows its own toast, and no request is sent from
     * here.
     */
    public void onRegister(View view) {
        Log.d(TAG, "begin register");
        if (!CommonHelper.GetNetWorkStatus(this.getBaseContext())) {
            Toast.makeText(this.getBaseContext(),
                    "网络不可用，请检查网络设置!", Toast.LENGTH_LONG).show();
        }else {
            String userName = this.mETUserName.getText().toString().trim();
            String pwd = this.mETPassword.getText().toString().trim();
            if ((userName.isEmpty()) || (pwd.isEmpty()) || (this.mETConfirmPassword.getText().toString().trim().isEmpty())) {
                Toast.makeText(this, "用户名或密码不能用空", Toast.LENGTH_SHORT).show();
            } else if (pwd.compareTo(this.mETConfirmPassword.getText().toString().trim()) != 0) {
                Toast.makeText(this, "密码不一致，请重新输入密码", Toast.LENGTH_SHORT).show();
            }
        }
    }

    TimeCount timeCount;
    /**
     * Countdown bound to a single button: onTick shows the seconds left and onFinish restores the
     * original label and re-enables the button.
     */
    public class TimeCount extends CountDownTimer {
        Button bt;
        public TimeCount(long millisInFuture, long countDownInterval,Button bt) {
            super(millisInFuture, countDownInterval);
            this.bt=bt;
        }

        @Override
        public void onFinish() {
            bt.setText("获取验证码");
            bt.setEnabled(true);
            timeCount.cancel();
        }

        @Override
        public void onTick(long millisUntilFinished) {

            // Integer division floors the seconds, so 45500 ms left displays as 45.
            bt.setText("("+ millisUntilFinished/1000 +")重新获取");
        }
    }
}
