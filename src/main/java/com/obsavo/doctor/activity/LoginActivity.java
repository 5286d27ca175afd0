/*
 * Login screen that signs the doctor in with account and password, then logs in to the IM server
 * and opens MainActivity. onCreate restores id, cs, avcsign and username from the private "login"
 * preferences into DoctorApplication. When both id and avcsign are present, it calls
 * LoginToIMServer directly, with no password step. Otherwise onLogin checks the input and the
 * network and calls login. On success, login stores the returned id, cs and avcsign back into the
 * same preferences before the IM login. mBLogin blocks a second login while one is running.
 */
package com.obsavo.doctor.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.obsavo.doctor.DoctorApplication;
import com.obsavo.doctor.MainActivity;
import com.obsavo.doctor.R;
import com.obsavo.doctor.net.DataCallBackNew;
import com.obsavo.doctor.net.NetWorkRequest;
import com.obsavo.doctor.tencent.UserInfoManagerNew;
import com.obsavo.doctor.util.CommonHelper;
import com.obsavo.doctor.util.Preferences;
import com.tortenor.applibrary.view.ClearEditText;
import com.tencent.TIMCallBack;
import com.tencent.TIMGroupBaseInfo;
import com.tencent.TIMGroupManager;
import com.tencent.TIMManager;
import com.tencent.TIMUser;
import com.tencent.TIMValueCallBack;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 登录界面
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener{
    private final static String TAG = LoginActivity.class.getSimpleName();
    private final static int GO_TO_REGISTER = 1;
    private String mStrUserName;
    private String mStrPassWord;
    private StringBuilder strUserSig;

    private DoctorApplication application;
    boolean mBLogin = false; //是否正在登录
    Button btnLogin;
    ClearEditText etLoginAccount, etLoginPwd;
    private StringBuilder mStrRetMsg;
    SharedPreferences sharedPreferences;
    TextView txtRegister;
    TextView txtForgetPwd;

    /**
     * Signature passed to the IM login. It starts as the stored avcsign and is replaced by the
     * server value after a password login.
     */
    String userSig;


    /**
     * 到登陆界面
     *
     * @param fromActivity from activity
     */
    public static void startSelf(BaseActivity fromActivity) {
        // Finishing the caller puts the login screen in its place rather than on top of it.
        Intent intent = new Intent(fromActivity, LoginActivity.class);
        fromActivity.startActivity(intent);
        fromActivity.finish();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_login);

        // The keys read here are the ones written in login(), so renaming one means changing both
        // places.
        sharedPreferences = getSharedPreferences("login", MODE_PRIVATE);
        String id = sharedPreferences.getString("id", "");
        String cs = sharedPreferences.getString("cs", "");
        String avcsign = sharedPreferences.getString("avcsign", "");
        // mStrUserName must be set before LoginToIMServer below, which uses it as the IM
        // identifier.
        mStrUserName = sharedPreferences.getString("username", "");

        DoctorApplication.getInstance().setId(id);
        DoctorApplication.getInstance().setCs(cs);
        DoctorApplication.getInstance().setAvcsign(avcsign);
        userSig = avcsign;

        // Automatic IM login needs both a stored id and a stored avcsign. On a first run both
        // default to the empty string and the form is shown instead.
        if (id != null && !"".equals(id)) {
            if ((!"".equals(avcsign)) && (avcsign != null)) {
                LoginToIMServer();
            }
        }

        btnLogin = (Button) findViewById(R.id.btn_login);
        btnLogin.setOnClickListener(this);
        txtForgetPwd = (TextView) findViewById(R.id.txt_forget_pwd);
        txtForgetPwd.setOnClickListener(this);
        etLoginAccount = (ClearEditText) findViewById(R.id.et_login_account);
        etLoginPwd = (ClearEditText) findViewById(R.id.et_login_pwd);
        txtRegister = (TextView) findViewById(R.id.txt_register);
        txtRegister.setOnClickListener(this);
        application = (DoctorApplication) getApplicationContext();

        onInit();
    }

    private void onInit() {
        mStrRetMsg = new StringBuilder();
        strUserSig = new StringBuilder();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_register:
                startActivity(new Intent(LoginActivity.this,RegisterActivity.class));
                break;
            case R.id.txt_forget_pwd:
                Intent forgetIntent = new Intent();
                forgetIntent.setClass(LoginActivity.this,ForgetActivity.class);
                startActivity(forgetIntent);
                break;
            case R.id.btn_login:
                onLogin();
                break;
            default:
                break;
        }
    }

    private void onLogin() {
        // Every path that ends an attempt without success must reset mBLogin, or later taps only
        // show the waiting toast.
        if (mBLogin) {
            //防止重复登录，这里判断不再登录中
            Toast.makeText(this, "已经在登陆中，请稍等！",
                    Toast.LENGTH_SHORT).show();
            return;
        }
        mBLogin = true;

        //请输入name
        mStrUserName = etLoginAccount.getText().toString().trim();
        // The entered account is stored in DoctorApplication before validation, so it is set even
        // when the attempt is rejected.
        DoctorApplication.getInstance().setUSER(mStrUserName);

        //请输入密码
        mStrPassWord = etLoginPwd.getText().toString().trim();

        boolean bNetwork = CommonHelper.GetNetWorkStatus(getBaseContext());
        if (!bNetwork) {
            Toast.makeText(getBaseContext(), "网络不可用，请检查网络设置!",
                    Toast.LENGTH_LONG).show();
            mBLogin = false;
            return;
        }

        // This is checked after the network test, so with no network the empty-field message is
        // never shown.
        if (mStrUserName.length() == 0 || mStrPassWord.length() == 0) {
            Toast.makeText(this, "亲！帐号或密码不能为空哦", Toast.LENGTH_SHORT).show();
            mBLogin = false;
        } else {
            // 请求登录
            login();

        }

    }

    /**
     * log in to IMserver
     */
    private void LoginToIMServer() {
        final TIMUser timUser = new TIMUser();
        timUser.setAccountType(String.valueOf(1160));
        timUser.setAppIdAt3rd(String.valueOf(1400002062));
        // mStrUserName holds either the stored username from onCreate or the account typed in
        // onLogin.
        timUser.setIdentifier(mStrUserName);
        TIMManager.getInstance().login(1400002062, timUser,
                userSig,
                new TIMCallBack() {
                    @Override
                    public void onError(int i, String s) {
                        Toast.makeText(getBaseContext(), "IMServer登录失败:" + i + ":" + s,
                                Toast.LENGTH_SHORT).show();
                        Log.e(TAG, "login imserver failed. code: " + i + " errmsg: " + s);
                        // Resetting mBLogin lets the user try again; the form stays on screen.
                        mBLogin = false;
                    }

                    @Override
                    public void onSuccess() {
                        Log.d(TAG, "login succ");
                        DoctorApplication.getInstance().setUserName(mStrUserName);
                        DoctorApplication.getInstance().setUserSig(userSig);
                        // Navigation waits for the group list; if that call fails, the user stays
                        // on the login screen.
                        TIMGroupManager.getInstance().getGroupList(new TIMValueCallBack<List<TIMGroupBaseInfo>>() {
                            @Override
                            public void onError(int code, String desc) {
                                Log.e(TAG, "get gruop list failed: "
                                        + code + " desc: " + desc);
                                mBLogin = false;
                            }

                            @Override
                            public void onSuccess(List<TIMGroupBaseInfo> timGroupBaseInfos) {

                                // Cached contact, group, profile and blacklist data is refreshed
                                // only when the application's bHostRelaytionShip flag is set;
                                // navigation to the main screen happens either way.
                                if (DoctorApplication.getInstance().bHostRelaytionShip) {
                                    // 清除相关联系人等信息
                                    UserInfoManagerNew.getInstance().ClearData();
                                    // 更新群信息
                                    UserInfoManagerNew.getInstance().getGroupListFromServer();
                                    // 更新自身的个人资料
                                    UserInfoManagerNew.getInstance().getSelfProfile();
                                    // 更新联系人信息
                                    UserInfoManagerNew.getInstance().getContactsListFromServer();
                                    // 更新黑名单
                                    UserInfoManagerNew.getInstance().getBlackListFromServer();
                                }

                                toMainPage();

                            }
                        });

                    }
                });
    }

    private void 	toMainPage() {

        Intent intent = new Intent();
        //清除回退栈中主界面之上的界面
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setClass(LoginActivity.this, MainActivity.class);
        startActivity(intent);
        // Finishing removes the login screen, so back from the main screen does not return here.
        finish();
    }

	/*
     * 登录操作
	 */

    public void login() {
        // Key/value pairs follow the two leading entries; token is sent as an empty string.
        Object[] params = {"L0031", "Doctor.Login",
                "account", mStrUserName,
                "password", mStrPassWord,
                "way", "android",
                "token", ""
        };

        NetWorkRequest request = new NetWorkRequest(new DataCallBackNew() {

            @Override
            public void onSuccess(JSONArray result) {

                // Credentials and the current time go to Preferences.saveLoginInfo before the
                // result is parsed, so they are saved even if parsing fails.
                Preferences.saveLoginInfo(LoginActivity.this, mStrUserName, mStrPassWord, System.currentTimeMillis());
                mBLogin = false;
                try {
                    // Expects two objects: the first with id and cs, the second with avcsign. A
                    // shorter array throws, is caught, and the IM login is skipped.
                    JSONObject logon = (JSONObject) result.get(0);
                    String id = logon.optString("id");
                    String cs = logon.optString("cs");

                    DoctorApplication.getInstance().setId(id);
                    DoctorApplication.getInstance().setCs(cs);

                    JSONObject userSigObj = (JSONObject) result.get(1);
                    userSig = userSigObj.optString("avcsign");
                    DoctorApplication.getInstance().setAvcsign(userSigObj.optString("avcsign"));

                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putString("avcsign", userSig);
                    editor.putString("id", id);
                    editor.putString("cs", cs);
                    editor.putString("username", mStrUserName);
                    // commit writes synchronously, so the values are stored before the IM login
                    // starts.
                    editor.commit();

                    //登录到IMServer
                    LoginToIMServer();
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

                super.onFail(code, message);
                // mBLogin is reset so the button works again after the failure message.
                Toast.makeText(LoginActivity.this, message, Toast.LENGTH_SHORT).show();
                mBLogin = false;
            }

            @Override
            public void onS(JSONObject result) {
            }

        });
        request.started(params);

    }

}
