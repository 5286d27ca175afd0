/*
 * Settings screen whose rows open other screens, clear the app cache or log out. Most rows only
 * forward to another activity. Clear-cache shows a progress dialog, waits two seconds, then
 * deletes the app folder. Logout sends the stored account and doctor guid through UserAction, and
 * the listener set in initView handles the reply. On status 200 it blanks the stored doctor guid,
 * real-name flag and user id, finishes each activity in DDXLApplication.activityList and opens
 * login; otherwise it toasts the server message or a generic network error.
 */
package com.obsavo.doctor.activitys;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.tortenor.applibrary.annotation.ViewInject;
import com.tortenor.applibrary.base.BaseActivity;
import com.tortenor.applibrary.data.ExtJsonForm;
import com.tortenor.applibrary.task.TaskListener;
import com.tortenor.applibrary.utils.FileManagerUtils;
import com.tortenor.applibrary.utils.PreferencesUtils;
import com.tortenor.applibrary.view.custom.CustomToast;
import com.obsavo.doctor.DDXLApplication;
import com.obsavo.doctor.R;
import com.obsavo.doctor.action.UserAction;
import com.obsavo.doctor.activitys.main.ForgetActivity;
import com.obsavo.doctor.activitys.main.LoginActivity;
import com.obsavo.doctor.activitys.mycenter.DoctorSecurityActivity;
import com.obsavo.doctor.activitys.mycenter.FanKuictivity;
import com.obsavo.doctor.activitys.mycenter.XieyiActivity;
import com.obsavo.doctor.config.ConfigData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SystemSettingActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(id = R.id.id_iv_back, click = "onClick")
    private ImageView id_iv_back;
    @ViewInject(id = R.id.account_security, click = "onClick")
    RelativeLayout account_security;//账号安全
    @ViewInject(id = R.id.doctor_security, click = "onClick")
    private RelativeLayout doctor_security;//医生安全
    @ViewInject(id = R.id.service_protocol, click = "onClick")
    private RelativeLayout service_protocol;//服务协议
    @ViewInject(id = R.id.feedback, click = "onClick")
    RelativeLayout feedback;//意见反馈
    @ViewInject(id = R.id.rlClearCache, click = "onClick")
    RelativeLayout rlClearCache;//清除缓存
    @ViewInject(id = R.id.logout, click = "onClick")
    Button logout;//退出登录
    private UserAction userAction;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_system_setting;
    }

    @Override
    public void initView() {
        userAction = new UserAction(this);
        // onClick's logout branch uses userAction, so initView must have created it and attached
        // this listener before any click.
        userAction.setTaskListener(new TaskListener() {
            @Override
            public void onPreExecute() {
                startProgressDialog();
            }

            @Override
            public void onPostExecute() {
                final ExtJsonForm extJsonForm = (ExtJsonForm) userAction.getData();
                if (extJsonForm != null && extJsonForm.getResultStatus() == 200) {
                    // Blanking USERID here is what makes WelcomeActivity and GuideActivity route
                    // to the login screen on the next launch, since both test it with
                    // TextUtils.isEmpty.
                    PreferencesUtils.saveString(SystemSettingActivity.this, ConfigData.DOCTORGUID, "");//清除医生guid
                    PreferencesUtils.saveBooleanValues(SystemSettingActivity.this, ConfigData.ISCERTIF, false);//清除实名验证
                    PreferencesUtils.saveString(SystemSettingActivity.this, ConfigData.USERID, "");//清除手机账号
                    // Finishes each activity held in activityList by index before forwarding to
                    // login and finishing this screen as well.
                    for (int i = 0; i < DDXLApplication.activityList.size(); i++) {
                        DDXLApplication.activityList.get(i).finish();
                    }
                    SystemSettingActivity.this.getOperation().forward(LoginActivity.class, 1);
                    finish();
                } else if (extJsonForm != null && extJsonForm.getMsg() != null) {
                    CustomToast.showToast(extJsonForm.getMsg());
                } else {
                    CustomToast.showToast("网络错误，请稍后再试！");
                }
                // The dialog is stopped on every branch, pairing with startProgressDialog in
                // onPreExecute.
                stopProgressDialog();
            }

        });
    }

    /**
     * Builds the logout request body: a single map whose account and guid are read from
     * preferences at the moment of the click.
     */
    private List<Map<String, Object>> lisData() {
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("account", PreferencesUtils.getStringValues(SystemSettingActivity.this, ConfigData.USERID));
        map.put("guid", PreferencesUtils.getStringValues(SystemSettingActivity.this, ConfigData.DOCTORGUID));
        list.add(map);
        return list;
    }

    @Override
    public void business(Context mContext) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_iv_back:
                finish();
                break;
            case R.id.account_security://账号安全
                getOperation().forward(ForgetActivity.class, 1);
                break;
            case R.id.service_protocol://服务协议
                getOperation().forward(XieyiActivity.class, 1);
                break;
            case R.id.rlClearCache://清除缓存
                startProgressDialog("缓存清理中...");
                Handler mHandler = new Handler();
                // The Handler is created on the UI thread, so after 2000 ms both the folder
                // deletion and stopping the dialog run on that thread, in that order.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        FileManagerUtils.getInstance().delFolder(FileManagerUtils.getInstance().getAppPath());
                        stopProgressDialog();
                    }
                }, 2000);
                break;
            case R.id.doctor_security://医生安全
                getOperation().forward(DoctorSecurityActivity.class, 1);
                break;
            case R.id.feedback://意见反馈
                getOperation().forward(FanKuictivity.class, 1);
                break;
            case R.id.logout://退出登录
                userAction.logout(lisData());
                break;
        }
    }
}
