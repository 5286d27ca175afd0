/*
 * Signs a user in with phone number and password: the login button validates both fields and sends
 * them through UserAction, and the task listener stores the returned identity and opens
 * MainActivity. The register and forgot-password links forward to their screens, and back
 * finishes. lisData records the submitted account in userId, and the listener later saves that
 * value, so the stored number is the one that was sent.
 */
package com.obsavo.doctor.activitys.main;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.tortenor.applibrary.annotation.ViewInject;
import com.tortenor.applibrary.base.BaseActivity;
import com.tortenor.applibrary.data.ExtJsonForm;
import com.tortenor.applibrary.json.ParseJson;
import com.tortenor.applibrary.task.TaskListener;
import com.tortenor.applibrary.utils.CheckDataUtils;
import com.tortenor.applibrary.utils.PreferencesUtils;
import com.tortenor.applibrary.utils.SPUtils;
import com.tortenor.applibrary.view.custom.CustomToast;
import com.obsavo.doctor.R;
import com.obsavo.doctor.action.UserAction;
import com.obsavo.doctor.activitys.MainActivity;
import com.obsavo.doctor.config.ConfigData;
import com.obsavo.doctor.entitys.UserInfoEntity;
import com.obsavo.doctor.utils.Md5Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LoginActivity extends BaseActivity implements View.OnClickListener {

	@ViewInject(id = R.id.btn_login, click = "onClick")
	Button btn_login;
	@ViewInject(id = R.id.et_login_pwd)
	EditText et_login_pwd;
	@ViewInject(id = R.id.txt_register, click = "onClick")
	TextView txt_register;
	@ViewInject(id = R.id.txt_forget_pwd, click = "onClick")
	TextView txt_forget_pwd;
	@ViewInject(id = R.id.btnBack, click = "onClick")
	private ImageView btnBack;

	@ViewInject(id = R.id.et_login_account)
	EditText et_login_account;

	private UserAction userAction;
	private String userId = "";

	/**
	 * 登录页面
	 */
	@Override
	public int getLayoutResID() {
		return R.layout.activity_doctor_login;
	}

	@Override
	public void initView() {

		userAction = new UserAction(this);
		userAction.setTaskListener(new TaskListener() {

			@Override
			public void onPreExecute() {
				startProgressDialog();
			}

			@Override
			public void onPostExecute() {
				ExtJsonForm formEntity = (ExtJsonForm) userAction.getData();
				// Only status 200 with a body that parses counts as success; a null UserInfoEntity
				// closes the dialog and returns without any toast.
				if (formEntity != null && formEntity.getResultStatus() == 200) {
					UserInfoEntity userInfo = (UserInfoEntity) ParseJson
							.parseClass(formEntity.getResultData(),
									UserInfoEntity.class);
					if (userInfo == null) {
						stopProgressDialog();
						return;
					}
					// Doctor guid and certification flag come from the response. USERID is the
					// account captured in lisData when the request was built, not re-read from the
					// field.
					PreferencesUtils.saveString(LoginActivity.this,
							ConfigData.DOCTORGUID, userInfo.getDoctorGuid());
					PreferencesUtils.saveString(LoginActivity.this,
							ConfigData.ISCERTIF, userInfo.getIsCertif());
					PreferencesUtils.saveString(LoginActivity.this,
							ConfigData.USERID, userId);
					// 推送（PushReceiver）与消息列表读取的登录标记与手机号
					SPUtils.put(LoginActivity.this, "login_tag", true);
					SPUtils.put(LoginActivity.this, "phone", userId);

					// Finishing after the forward removes the login screen, so back from the main
					// screen does not return here.
					getOperation().forward(MainActivity.class, 0);
					finish();

				} else {
					// A failure shows the server message when present, otherwise a generic
					// network-error toast.
					if (formEntity != null && formEntity.getMsg() != null) {
						CustomToast.showToast(formEntity.getMsg());

					} else {
						CustomToast.showToast("网络错误，请稍后再试！");

					}
				}
				// Reached after both success and failure, to pair with startProgressDialog.
				stopProgressDialog();
			}
		});

	}

	/**
	 * Side effect: sets userId, which onPostExecute saves later. The password is passed through
	 * Md5Utils.encryption before it is sent.
	 */
	private List<Map<String, Object>> lisData() {
		List<Map<String, Object>> parametersList = new ArrayList<Map<String, Object>>();

		Map<String, Object> mapPram = new HashMap<String, Object>();
		userId = et_login_account.getText().toString();
		mapPram.put("account", userId);
		mapPram.put("password",
				Md5Utils.encryption(et_login_pwd.getText().toString()));
		parametersList.add(mapPram);
		return parametersList;
	}

	@Override
	public void business(Context mContext) {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.txt_register:
			getOperation().forward(RegisterActivity.class, 0);
			break;
		case R.id.txt_forget_pwd:
			getOperation().forward(ForgetActivity.class, 0);
			break;
		case R.id.btn_login:
			if (isCheckData()) {
				userAction.login(lisData());
			}

			break;
		case R.id.btnBack:
			finish();
			break;
		default:
			break;
		}

	}

	/**
	 * The emptiness checks use trimmed text, so an all-space password is rejected, while the phone
	 * format check sees the untrimmed account.
	 */
	private boolean isCheckData() {
		if (TextUtils.isEmpty(et_login_account.getText().toString().trim())) {
			CustomToast.showToast("请输入用户名。");
			return false;
		} else if (!CheckDataUtils.checkPhone(et_login_account.getText()
				.toString())) {
			CustomToast.showToast("手机号码格式输入有误。");
			return false;
		} else if (TextUtils.isEmpty(et_login_pwd.getText().toString().trim())) {
			CustomToast.showToast("请输入密码。");
			return false;
		}
		return true;
	}

}
