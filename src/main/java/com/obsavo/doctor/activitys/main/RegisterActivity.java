/*
 * Registers a new account by phone. The send button validates the number and requests a
 * registration code. The register button validates number, password, code and the terms checkbox,
 * then submits them with an optional invite code. One UserAction carries both requests, and its
 * listener branches on getAction(). A successful code request starts a resend countdown; a
 * successful registration saves the new guid and phone number, finishes every activity in
 * DDXLApplication.activityList and opens MainActivity with gotoAccountVerifiedActivity set.
 */
package com.obsavo.doctor.activitys.main;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.tortenor.applibrary.annotation.ViewInject;
import com.tortenor.applibrary.base.BaseActivity;
import com.tortenor.applibrary.data.ExtJsonForm;
import com.tortenor.applibrary.json.ParseJson;
import com.tortenor.applibrary.task.TaskListener;
import com.tortenor.applibrary.utils.CheckDataUtils;
import com.tortenor.applibrary.utils.MyCountDownTimer;
import com.tortenor.applibrary.utils.PreferencesUtils;
import com.tortenor.applibrary.view.custom.CustomToast;
import com.obsavo.doctor.DDXLApplication;
import com.obsavo.doctor.R;
import com.obsavo.doctor.action.UserAction;
import com.obsavo.doctor.activitys.MainActivity;
import com.obsavo.doctor.activitys.mycenter.XieyiActivity;
import com.obsavo.doctor.config.ConfigData;
import com.obsavo.doctor.entitys.RegisterUserEntity;
import com.obsavo.doctor.utils.Md5Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RegisterActivity extends BaseActivity implements
		View.OnClickListener {
	@ViewInject(id = R.id.et_user)
	private EditText et_user;
	@ViewInject(id = R.id.et_confirm_password)
	private EditText et_confirm_password;
	@ViewInject(id = R.id.id_bt_register, click = "onClick")
	private TextView id_bt_register;

	@ViewInject(id = R.id.id_bt_doctor_regist, click = "onClick")
	private Button id_bt_doctor_regist;

	@ViewInject(id = R.id.et_password)
	private EditText et_password;

	@ViewInject(id = R.id.id_tv_xieyi, click = "onClick")
	private TextView id_tv_xieyi;

	@ViewInject(id = R.id.et_yaoqin)
	private EditText et_yaoqin;

	@ViewInject(id = R.id.cbTerms)
	private CheckBox cbTerms;

	@ViewInject(id = R.id.btnClose, click = "onClick")
	private ImageView btnClose;

	private UserAction userAction;

	private String userId = "";

	@Override
	public int getLayoutResID() {
		return R.layout.activity_doctor_register;
	}

	@Override
	public void initView() {
		// The number from the phone step, when opened from there
		et_user.setText(getIntent().getStringExtra("phonenumber"));
		userAction = new UserAction(this);
		userAction.setTaskListener(new TaskListener() {

			@Override
			public void onPreExecute() {
				startProgressDialog();
			}

			@Override
			public void onPostExecute() {
				ExtJsonForm formEntity = (ExtJsonForm) userAction.getData();
				// A null result matches neither branch, so only the dialog is closed.
				if (formEntity != null) {
					// Branches on the action name of the request that just ended, because both
					// requests share this listener.
					if (userAction.getAction().equals("queryRegisterCode")) {

						if (formEntity.getResultStatus() == 200) {
							// The countdown starts only on status 200, so after a rejection the
							// send button stays enabled.
							myCountDownTimer.start();
						} else if (formEntity.getMsg() != null) {
							CustomToast.showToast(formEntity.getMsg());

						} else {
							CustomToast.showToast("网络错误，请稍后再试！");

						}
					} else if (userAction.getAction().equals("register")) {
						if (formEntity.getResultStatus() == 200) {
							RegisterUserEntity resultEntity = ParseJson
									.parseClass(formEntity.getResultData(),
											RegisterUserEntity.class);
							// A body that does not parse ends quietly, with no toast and no
							// navigation.
							if (resultEntity == null) {
								stopProgressDialog();
								return;
							}
							PreferencesUtils.saveString(RegisterActivity.this,
									ConfigData.DOCTORGUID,
									resultEntity.getGuid());
							// USERID is read from et_user when the response arrives, not from the
							// userId captured in lisData.
							PreferencesUtils.saveString(RegisterActivity.this,
									ConfigData.USERID, et_user.getText()
											.toString());
							// Finishes every activity the application tracks, so back from
							// MainActivity does not lead to any of them.
							for (int i = 0; i < DDXLApplication.activityList
									.size(); i++) {

								DDXLApplication.activityList.get(i).finish();

							}
							getOperation().addParameter(
									"gotoAccountVerifiedActivity", true);
							getOperation().forward(MainActivity.class, 1);
							finish();

						} else {
							if (formEntity != null
									&& formEntity.getMsg() != null) {
								CustomToast.showToast(formEntity.getMsg());

							} else {
								CustomToast.showToast("网络错误，请稍后再试！");

							}
						}
					}
				}
				// Closes the dialog on every path except the early return above, which closes it
				// itself.
				stopProgressDialog();
			}
		});
	}

	/**
	 * Builds the register parameters. The password is passed through Md5Utils.encryption, code is
	 * the text of et_confirm_password (the field isCheckData asks to hold the verification code),
	 * and inviteCode is sent as typed, possibly empty, since nothing checks it.
	 */
	private List<Map<String, Object>> lisData() {
		List<Map<String, Object>> parametersList = new ArrayList<Map<String, Object>>();

		Map<String, Object> mapPram = new HashMap<String, Object>();
		userId = et_user.getText().toString();
		mapPram.put("account", userId);
		mapPram.put("password",
				Md5Utils.encryption(et_password.getText().toString()));
		mapPram.put("code", et_confirm_password.getText().toString());
		mapPram.put("inviteCode", et_yaoqin.getText().toString());
		parametersList.add(mapPram);
		return parametersList;
	}

	private MyCountDownTimer myCountDownTimer;

	@Override
	public void business(Context mContext) {
		// Constructed with 60000 and 1000; start(time) shows the remaining count before the resend
		// text on a grey disabled button, and onFinish restores the red enabled send button.
		myCountDownTimer = new MyCountDownTimer(60000, 1000);
		myCountDownTimer
				.setCountDownTimerListener(new MyCountDownTimer.MyCountDownTimerListener() {

					@Override
					public void start(long time) {
						id_bt_register.setEnabled(false);
						id_bt_register
								.setBackgroundResource(R.drawable.common_gray_btn_bg);
						id_bt_register.setText(time
								+ "秒后重新发送");
					}

					@Override
					public void onFinish() {
						id_bt_register.setEnabled(true);
						id_bt_register
								.setBackgroundResource(R.drawable.common_red_btn_bg);
						id_bt_register.setText("发送");

					}
				});

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnClose:
			finish();
			break;
		case R.id.id_bt_register:

			// A code request needs only a valid number, sent under the key tel.
			if (isCheckPhone()) {
				List<Map<String, Object>> parametersList = new ArrayList<Map<String, Object>>();

				Map<String, Object> mapPram = new HashMap<String, Object>();
				mapPram.put("tel", et_user.getText().toString());
				parametersList.add(mapPram);
				userAction.queryRegisterCode(parametersList);
			}
			break;
		case R.id.id_bt_doctor_regist:
			if (isCheckData()) {
				userAction.register(lisData());
			}
			break;
		case R.id.id_tv_xieyi:
			getOperation().forward(XieyiActivity.class, 1);
			break;
		default:
			break;
		}
	}

	/**
	 * Checks stop at the first failure and show one toast: number present, number format, password
	 * present, code present, terms ticked; with every field filled but cbTerms unticked, the last
	 * step fails.
	 */
	private boolean isCheckData() {
		if (TextUtils.isEmpty(et_user.getText().toString())) {
			CustomToast.showToast("请输入手机号码");
			return false;
		} else if (!CheckDataUtils.checkPhone(et_user.getText().toString())) {
			CustomToast.showToast("输入手机号码格式有误");
			return false;
		} else if (TextUtils.isEmpty(et_password.getText().toString())) {
			CustomToast.showToast("请输入密码");
			return false;
		} else if (TextUtils.isEmpty(et_confirm_password.getText().toString())) {
			CustomToast.showToast("请输入验证码");
			return false;
		} else if (!cbTerms.isChecked()) {
			CustomToast.showToast("请先阅读注册协议");
			return false;
		}
		return true;

	}

	private boolean isCheckPhone() {
		if (TextUtils.isEmpty(et_user.getText().toString())) {
			CustomToast.showToast("请输入手机号码");
			return false;
		} else if (!CheckDataUtils.checkPhone(et_user.getText().toString())) {
			CustomToast.showToast("输入手机号码格式有误");
			return false;
		}
		return true;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancelling stops ticks from touching id_bt_register after destroy; the null check covers
		// a destroy before business ran.
		if (myCountDownTimer != null) {
			myCountDownTimer.cancel();
			myCountDownTimer = null;
		}
	}
}
