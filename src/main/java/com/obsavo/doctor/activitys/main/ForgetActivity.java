/*
 * Drives a password reset by phone: the send button validates the number and requests a reset
 * code, and the confirm button validates number, code and new password and submits them. Close and
 * cancel only finish the screen. Both requests go through one UserAction, and its single
 * TaskListener tells them apart by getAction(). A successful code request starts the resend
 * countdown built in business, and a successful reset shows the server message and closes the
 * screen. initView must create userAction and business must create the timer before a request can
 * return.
 */
package com.obsavo.doctor.activitys.main;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.tortenor.applibrary.annotation.ViewInject;
import com.tortenor.applibrary.base.BaseActivity;
import com.tortenor.applibrary.data.ExtJsonForm;
import com.tortenor.applibrary.task.TaskListener;
import com.tortenor.applibrary.utils.CheckDataUtils;
import com.tortenor.applibrary.utils.MyCountDownTimer;
import com.tortenor.applibrary.view.custom.CustomToast;
import com.obsavo.doctor.R;
import com.obsavo.doctor.action.UserAction;
import com.obsavo.doctor.utils.Md5Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ForgetActivity extends BaseActivity implements
		View.OnClickListener {

	@ViewInject(id = R.id.et_user)
	private EditText et_user;
	@ViewInject(id = R.id.et_code)
	private EditText et_code;
	@ViewInject(id = R.id.et_password)
	private EditText et_password;
	@ViewInject(id = R.id.id_bt_register, click = "onClick")
	private TextView id_bt_register;
	@ViewInject(id = R.id.id_bt_doctor_regist_ok, click = "onClick")
	private TextView id_bt_doctor_regist_ok;
	@ViewInject(id = R.id.id_bt_doctor_regist_no, click = "onClick")
	private TextView id_bt_doctor_regist_no;
	@ViewInject(id = R.id.btnClose, click = "onClick")
	private ImageView btnClose;

	private UserAction userAction;

	String userId = "";

	@Override
	public int getLayoutResID() {
		return R.layout.activity_doctor_forget;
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
				// getData() is read only after the task ends; a null result skips every toast and
				// just closes the progress dialog.
				ExtJsonForm formEntity = (ExtJsonForm) userAction.getData();
				if (formEntity != null) {
					// Any action other than queryResetPwdCode is handled as the resetPwd reply,
					// since these are the only two calls this screen makes.
					if (userAction.getAction().equals("queryResetPwdCode")) {
						if (formEntity.getResultStatus() == 200) {
							// The countdown starts only on status 200, so after a rejection the
							// send button stays usable.
							countDownTimer.start();
						} else {
							// A failure shows the server message when there is one, otherwise a
							// generic network-error toast.
							if (formEntity.getMsg() != null) {
								CustomToast.showToast(formEntity.getMsg());

							} else {
								CustomToast.showToast("网络错误，请稍后再试！");

							}
						}
					} else {
						if (formEntity.getResultStatus() == 200) {
							CustomToast.showToast(formEntity.getMsg());
							finish();
						} else {
							if (formEntity != null && formEntity.getMsg() != null) {
								CustomToast.showToast(formEntity.getMsg());

							} else {
								CustomToast.showToast("网络错误，请稍后再试！");

							}
						}
					}
				}
				// Reached on every path, including a null result, to pair with startProgressDialog
				// in onPreExecute.
				stopProgressDialog();
			}
		});
	}

	/**
	 * Builds the one-map parameter list for resetPwd: account is the typed number, password is
	 * passed through Md5Utils.encryption instead of being sent as typed, and code is the entered
	 * verification code.
	 */
	private List<Map<String, Object>> lisData() {
		List<Map<String, Object>> parametersList = new ArrayList<Map<String, Object>>();

		Map<String, Object> mapPram = new HashMap<String, Object>();
		mapPram.put("account", et_user.getText().toString());
		mapPram.put("password",
				Md5Utils.encryption(et_password.getText().toString()));
		mapPram.put("code", et_code.getText().toString());
		parametersList.add(mapPram);
		return parametersList;
	}

	private MyCountDownTimer countDownTimer;

	@Override
	public void business(Context mContext) {
		// Constructed with 60000 and 1000; each start(time) call shows the remaining count before
		// the resend text on a grey disabled button, and onFinish restores the enabled red send
		// button.
		countDownTimer = new MyCountDownTimer(60000, 1000);
		countDownTimer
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
			// A code request needs only a valid number, so the lighter isCheckPhone is used, and
			// the number is sent under the key tel.
			if (isCheckPhone()) {
				List<Map<String, Object>> parametersList = new ArrayList<Map<String, Object>>();

				Map<String, Object> mapPram = new HashMap<String, Object>();
				mapPram.put("tel", et_user.getText().toString());
				parametersList.add(mapPram);
				userAction.queryResetPwdCode(parametersList);
			}
			break;
		case R.id.id_bt_doctor_regist_ok:
			if (isCheckDate()) {
				userAction.resetPwd(lisData());
			}
			break;
		case R.id.id_bt_doctor_regist_no:
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * Checks stop at the first failure and show one toast: number present, number format on the
	 * trimmed text, code present, password present; a valid number with an empty code fails at the
	 * third step.
	 */
	private boolean isCheckDate() {
		if (TextUtils.isEmpty(et_user.getText().toString())) {
			CustomToast.showToast("请输入手机号码");
			return false;
		} else if (!CheckDataUtils.checkPhone(et_user.getText().toString().trim())) {
			CustomToast.showToast("手机号码格式输入有误！");
			return false;
		} else if (TextUtils.isEmpty(et_code.getText().toString())) {
			CustomToast.showToast("请输入验证码");
			return false;
		} else if (TextUtils.isEmpty(et_password.getText().toString())) {
			CustomToast.showToast("请输入密码");
			return false;
		}
		return true;

	}

	private boolean isCheckPhone() {
		if (TextUtils.isEmpty(et_user.getText().toString())) {
			CustomToast.showToast("请输入手机号码");
			return false;
		} else if (!CheckDataUtils.checkPhone(et_user.getText().toString().trim())) {
			CustomToast.showToast("手机号码格式输入有误！");
			return false;
		}
		return true;

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Cancelling stops further ticks from touching id_bt_register once the screen is gone; the
		// null check covers a destroy before business ran.
		if (countDownTimer != null) {
			countDownTimer.cancel();
			countDownTimer = null;
		}
	}

}
