/*
 * Lets a user set a new password for the phone number passed in through start, using a
 * verification code. initView reads that number and wires both buttons, and business starts a
 * countdown that keeps the resend button disabled. onClick either requests a new code, or, once
 * validateInput passes, sends the code and encoded password through register. A non-null reset
 * response is handled as a login: the token, a login flag and the phone are saved with SPUtils, an
 * EventMessage is posted on EventBus and the activity finishes. onDestroy cancels the countdown.
 */
package com.obsavo.doctor.activitys.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.tortenor.applibrary.app.AppContext;
import com.tortenor.applibrary.base.BaseActivity;
import com.tortenor.applibrary.event.EventMessage;
import com.tortenor.applibrary.utils.CipherUtils;
import com.tortenor.applibrary.utils.CountDownTimerUtils;
import com.tortenor.applibrary.utils.SPUtils;
import com.tortenor.applibrary.utils.ToastUtils;
import com.tortenor.applibrary.utils.crypto.PasswordEncoder;
import com.obsavo.doctor.R;
import com.obsavo.doctor.api.UserApi;
import com.obsavo.doctor.request.IdentifyingCodeRequest;
import com.obsavo.doctor.request.RegisterRequest;
import com.obsavo.doctor.response.LoginBean;
import com.obsavo.doctor.utils.PasswordToggleUtils;

import org.greenrobot.eventbus.EventBus;

import rx.functions.Action1;

public class ResetPWDActivity extends BaseActivity implements
		View.OnClickListener {
	/**
	 * Bound to the et_confirm_password view, but onClick reads it as the verification code sent
	 * with the reset request.
	 */
	@BindView(R.id.et_confirm_password)
	EditText			et_code;
	@BindView(R.id.et_password)
	EditText			et_password;
	@BindView(R.id.id_bt_register)
	TextView			id_bt_register;
	@BindView(R.id.id_bt_doctor_regist)
	TextView			id_bt_doctor_regist;
	@BindView(R.id.isPwdGone)
	CheckBox			isPwdGone;

	private String				phoneNumber;
	private CountDownTimerUtils				countDownTimer;

	/**
	 * Stores the phone number under the "phonenumber" extra, the key initView reads back; without
	 * it phoneNumber is null and goes into both requests that way.
	 */
	public static void start(Activity activity, String phoneNumber) {
		Intent intent = new Intent();
		intent.setClass(activity, ResetPWDActivity.class);
		intent.putExtra("phonenumber", phoneNumber);
		activity.startActivity(intent);
	}

	@Override
	public int getLayoutResID() {
		return R.layout.activity_doctor_forget2;
	}

	@Override
	public void initView() {
		setActionBar(true);
		setTitle(getResources().getString(R.string.forget_password));
		phoneNumber = getIntent().getStringExtra("phonenumber");
		id_bt_register.setOnClickListener(this);
		id_bt_doctor_regist.setOnClickListener(this);
		PasswordToggleUtils.bind(isPwdGone,et_password);
	}

	@Override
	public void business(Context mContext) {

		// 60000 ms in total at 1000 ms ticks keeps the button disabled for about a minute; it is
		// started only here, so a resend click does not restart it.
		countDownTimer = new CountDownTimerUtils(60000, 1000);
		countDownTimer.setOnCountDownListener(new CountDownTimerUtils.OnCountDownListener() {
			@Override
			public void onTick(long millisUntilFinished) {
				id_bt_register.setEnabled(false);
				// Shows the remaining time in raw milliseconds, a value such as 42000, not
				// seconds.
				id_bt_register.setText(millisUntilFinished + "");
			}

			@Override
			public void onFinish() {
				id_bt_register.setEnabled(true);
				id_bt_register
						.setText(getResources()
								.getString(
										R.string.register_get_verification_code_again));
			}
		});
		countDownTimer.start();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.id_bt_register: // 重发验证码
			// The dialog opened here is closed in requestCode's callback, whatever Boolean the
			// server returns.
			startProgressDialog();
			IdentifyingCodeRequest icRequest = new IdentifyingCodeRequest();
			icRequest.setPhoneNumber(phoneNumber);
			requestCode(icRequest);
			break;
		case R.id.id_bt_doctor_regist:
			if (validateInput()) {
				startProgressDialog();
				RegisterRequest request = new RegisterRequest();
				request.setPhoneNumber(phoneNumber);
				request.setPassword(PasswordEncoder.encode(et_password.getText().toString()));
				request.setCode(et_code.getText().toString());
				register(request);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Subscribes to resetPassword; on a non-null LoginBean the reset also logs the user in. A null
	 * response only closes the dialog and leaves this screen open.
	 */
	public void register(RegisterRequest request) {
		UserApi.getInstance().resetPassword(request).subscribe(newSubscriber(new Action1<LoginBean>() {
			@Override
			public void call(LoginBean response) {
				handleLogin(response);
			}
			public void handleLogin(LoginBean response) {
				stopProgressDialog();
				if (response != null) {
					SPUtils.put(ResetPWDActivity.this, "token",
							response.getAccessToken());
					SPUtils.put(ResetPWDActivity.this, "login_tag", true);
					SPUtils.put(ResetPWDActivity.this, "phone", phoneNumber);
					SPUtils.put(AppContext.getContext(), "", CipherUtils.encrypt(et_password.getText().toString(),""));
					EventBus.getDefault().post(
							new EventMessage(330, 331));
					ResetPWDActivity.this.finish();
				}
			}
		}));
	}

	public void requestCode(IdentifyingCodeRequest request) {
		UserApi.getInstance().getIdentifyingCode(request)
				.subscribe(newSubscriber(new Action1<Boolean>() {
					@Override
					public void call(Boolean response) {
						handleCode(response);
					}
					public void handleCode(Boolean response) {
						stopProgressDialog();
					}
				}));
	}

	/**
	 * Checks run in order: the code is non-empty, the password is non-empty, and the password
	 * length is 6 to 16 inclusive. The first failure shows a toast and returns false. For example,
	 * 5 characters fail, 16 pass and 17 fail.
	 */
	private boolean validateInput() {
		if (TextUtils.isEmpty(et_code.getText().toString())) {
			ToastUtils.show(this, "");
			return false;
		} else if (TextUtils.isEmpty(et_password.getText().toString())) {
			ToastUtils.show(this, "");
			return false;
		} else if (et_password.getText().toString().length() > 16
				|| et_password.getText().toString().length() < 6) {
			ToastUtils.show(this, "密码长度为6-16个数字和字母");
			return false;
		}
		return true;
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Cancels the countdown started in business and drops the reference; the null check covers
		// a destroy before business ran.
		if (countDownTimer != null) {
			countDownTimer.cancel();
			countDownTimer = null;
		}
	}
}
