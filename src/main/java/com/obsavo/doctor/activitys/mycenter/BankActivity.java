/*
 * Edits one of five doctor settings, chosen by the integer extra "activityid". Mode 1 sets a 支付宝
 * account, modes 2–4 set the phone, video and face-to-face consultation prices, and mode 5 edits
 * bank card details. business() reads the extras, binds the views, then shows either the
 * single-field block or the card block and sets the title. The save button sends mode 5 to
 * submitCard() and every other mode to send(). Each path builds an Object[] for NetWorkRequest
 * and, on success, returns the edited value with setResult, using the mode as result code.
 */
package com.obsavo.doctor.activitys.mycenter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.tortenor.applibrary.base.BaseActivity;
import com.obsavo.doctor.R;
import com.obsavo.doctor.frame.net.DataCallBackNew;
import com.obsavo.doctor.frame.net.NetWorkRequest;

import org.json.JSONArray;
import org.json.JSONObject;

public class BankActivity extends BaseActivity implements View.OnClickListener {

	String title;
	String type;

	View id_iv_back;
	private TextView id_title_tv;
	TextView id_tv_baocun;

	EditText id_et_ckr;
	EditText id_et_yh;
	EditText id_et_khh;
	EditText id_et_kh;
	String count;
	String bank_name = "";
	String bank_open = "";
	String bank_account = "";
	String doctor_name = "";

	private int mActivityId;
	private TextView mUserInfoUnit;

	private EditText mChangeInfoet;

	// 1 --> 支付宝, 2/3/4 --> 咨询价格, 5 --> 银行卡

	@Override
	public int getLayoutResID() {
		return R.layout.activity_bank;
	}

	private void initData() {
		// Defaults to 0 when the extra is absent. 0 matches no branch in business(), so the title
		// stays unset and save sends nothing after the empty check.
		mActivityId = getIntent().getIntExtra("activityid", 0);
		if (mActivityId == 5) {
			// Only mode 5 reads card data; in the other modes these four fields stay as empty
			// strings.
			bank_name = getIntent().getExtras().getString("bank_name");
			bank_open = getIntent().getStringExtra("bank_open");
			bank_account = getIntent().getStringExtra("bank_account");
			doctor_name = getIntent().getStringExtra("doctor_name");
		}
	}

	/**
	 * Containers for the two layouts: the single-field block used by modes 1–4 and the card block
	 * used by mode 5.
	 */
	private View mUserUnitll = null;
	private View mUserCard = null;

	@Override
	public void initView() {
		mUserUnitll = findViewById(R.id.user_unit_change_ll);
		mUserCard = findViewById(R.id.user_card_info_ll);

		id_title_tv = (TextView) findViewById(R.id.id_tv_title);
		id_et_ckr = (EditText) findViewById(R.id.id_et_ckr);
		id_et_yh = (EditText) findViewById(R.id.id_et_yh);
		id_et_khh = (EditText) findViewById(R.id.id_et_khh);
		id_et_kh = (EditText) findViewById(R.id.id_et_kh);
		id_tv_baocun = (TextView) findViewById(R.id.id_tv_baocun);
		id_iv_back = findViewById(R.id.id_iv_back);

		mUserInfoUnit = (TextView) findViewById(R.id.uer_info_unit_tv);
		mChangeInfoet = (EditText) findViewById(R.id.user_info_et);

		id_iv_back.setOnClickListener(this);
		id_tv_baocun.setOnClickListener(this);
	}

	@Override
	public void business(Context context) {
		// initData() must come first because the branches below test mHactivityId's value set
		// there. initView() must come before the branches because they touch the views it binds.
		initData();
		initView();
		if (mActivityId == 1) {
			mUserCard.setVisibility(View.GONE);
			mUserUnitll.setVisibility(View.VISIBLE);
			// Mode 1 hides the unit label, since an account has no price unit. Modes 2–4 keep it
			// visible and fill it from a string resource.
			mUserInfoUnit.setVisibility(View.GONE);
			id_title_tv.setText("设置支付宝账号");
		} else if (mActivityId == 2) {
			mUserCard.setVisibility(View.GONE);
			mUserUnitll.setVisibility(View.VISIBLE);
			mUserInfoUnit.setText(R.string.my_phone_unit);
			id_title_tv.setText("电话咨询价格");
		} else if (mActivityId == 3) {
			mUserCard.setVisibility(View.GONE);
			mUserUnitll.setVisibility(View.VISIBLE);
			mUserInfoUnit.setText(R.string.my_vedio_unit);
			id_title_tv.setText("视频咨询价格");
		} else if (mActivityId == 4) {
			mUserCard.setVisibility(View.GONE);
			mUserUnitll.setVisibility(View.VISIBLE);
			mUserInfoUnit.setText(R.string.my_face_unit);
			id_title_tv.setText("面对面咨询价格");
		} else if (mActivityId == 5) {
			// Prefills the four card fields from the extras so the user edits the existing values.
			mUserCard.setVisibility(View.VISIBLE);
			mUserUnitll.setVisibility(View.GONE);
			id_et_ckr.setText(doctor_name);
			id_et_yh.setText(bank_name);
			id_et_khh.setText(bank_open);
			id_et_kh.setText(bank_account);
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.id_iv_back:
			finish();
			break;
		case R.id.id_tv_baocun:
			// Mode 5 goes straight to submitCard() and skips the empty check in send(), so card
			// fields can be submitted blank.
			if (mActivityId == 5) {
				submitCard();
			} else {
				send();
			}
			break;
		default:
			break;
		}
	}

	public void send() {
		// Trimming makes whitespace-only input count as empty, so it is rejected with a toast.
		String change = mChangeInfoet.getText().toString().trim();
		if (TextUtils.isEmpty(change)) {
			showToastMsg("请填写信息再保存");
			return;
		} else {
			if (mActivityId == 1) {
				zfb(change);
			} else if (mActivityId == 2) {
				// Each price mode sends a fixed count with unit 次. Mode 2 sends price=<input>,
				// time="10", unit="次" under "Set.Tel"; modes 3 and 4 send time="50".
				int count = 10;
				String type = "次";
				submit("Set.Tel", change, count + "", type);
			} else if (mActivityId == 3) {
				int count = 50;
				String type = "次";
				submit("Set.Vedio", change, count + "", type);
			} else if (mActivityId == 4) {
				int count = 50;
				String type = "次";
				submit("Set.Face", change, count + "", type);
			} else if (mActivityId == 5) {
				// onClick routes mode 5 to submitCard() directly, so this branch runs only when
				// send() is invoked by other code.
				submitCard();
			}
		}
	}

	/**
	 * 银行卡修改
	 */
	private void submitCard() {
		// After two leading entries the array alternates key and value, and the values are read at
		// click time. The key "bank_name" carries the account holder from id_et_ckr, while "bank"
		// carries the bank from id_et_yh.
		final Object[] params = { "L0046", "EditData", "bank_open",
				id_et_khh.getText().toString(), // 开户行
				"bank_account", id_et_kh.getText().toString(),// 开户账号
				"bank", id_et_yh.getText().toString(),// 开户银行名称
				"bank_name", id_et_ckr.getText().toString(), // 开户人
		};
		new NetWorkRequest(new DataCallBackNew() {

			@Override
			public void onS(JSONObject jsonData) {

			}

			@Override
			public void onPreExecute() {
				super.onPreExecute();
			}

			@Override
			public void onSuccess(JSONArray jsonData) {
				// Returns the holder under "bank_name" and the bank under "bank", the same pairing
				// that was sent. The result code is the mode (5), so the caller must match on that
				// value.
				showToastMsg("修改成功");
				Intent intent = new Intent();
				intent.putExtra("bank_name", id_et_ckr.getText().toString());
				intent.putExtra("bank", id_et_yh.getText().toString());
				setResult(mActivityId, intent);
				finish();
			}

			@Override
			public void onFail(String code, String msg) {
				super.onFail(code, msg);
				// Only this path shows the failure message. The price and 支付宝 paths call just the
				// superclass handler.
				Toast.makeText(BankActivity.this, msg, Toast.LENGTH_SHORT)
						.show();
			}

		}, this).started(params);
	}

	/**
	 * 咨询价格设置
	 * 
	 * @param price
	 *            金额
	 * @param time
	 *            次数
	 * @param unit
	 *            单位
	 */
	private void submit(String jiekou, String price, String time, String unit) {
		// jiekou selects the request name, for example "Set.Tel". It is followed by the price,
		// time and unit pairs.
		final Object[] params = { "L0028", jiekou, "price", price, "time",
				time, "unit", unit };
		new NetWorkRequest(new DataCallBackNew() {

			@Override
			public void onS(JSONObject jsonData) {

			}

			@Override
			public void onPreExecute() {
				super.onPreExecute();
			}

			@Override
			public void onSuccess(JSONArray jsonData) {
				Toast.makeText(BankActivity.this, "修改成功", Toast.LENGTH_SHORT)
						.show();
				Intent intent = new Intent();
				// The result key depends on the mode (phone, vedio or face). The value is the
				// trimmed price, re-read from the field when the success callback runs.
				if (mActivityId == 2) {
					intent.putExtra("phone", mChangeInfoet.getText().toString()
							.trim());
				} else if (mActivityId == 3) {
					intent.putExtra("vedio", mChangeInfoet.getText().toString()
							.trim());
				} else if (mActivityId == 4) {
					intent.putExtra("face", mChangeInfoet.getText().toString()
							.trim());
				}
				setResult(mActivityId, intent);
				finish();
			}

			@Override
			public void onFail(String code, String msg) {
				super.onFail(code, msg);
			}

		}, this).started(params);
	}

	/**
	 * 设置支付宝账号
	 */
	private void zfb(String zfb) {
		// Sends a single alipay=<trimmed input> pair.
		final Object[] params = { "L0046", "EditData", "alipay", zfb, };
		new NetWorkRequest(new DataCallBackNew() {

			@Override
			public void onS(JSONObject jsonData) {

			}

			@Override
			public void onPreExecute() {
				super.onPreExecute();
			}

			@Override
			public void onSuccess(JSONArray jsonData) {
				showToastMsg("修改成功");
				Intent intent = new Intent();
				// Reads the field again instead of using the zfb parameter, so this matches what
				// was sent unless the text changed while the request ran.
				intent.putExtra("zfb", mChangeInfoet.getText().toString()
						.trim());
				setResult(mActivityId, intent);
				finish();
			}

			@Override
			public void onFail(String code, String msg) {
				super.onFail(code, msg);
			}

		}, this).started(params);
	}
}
