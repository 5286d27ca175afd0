/*
 * Remark editor opened with title, current value and hint, returning the text as "name" with
 * RESULT_OK. Save rejects text longer than 40 characters and empty text, showing a message and
 * staying on screen in either case.
 */
package com.obsavo.doctor.activitys.mycenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.BindView;

import com.tortenor.applibrary.base.BaseActivity;
import com.tortenor.applibrary.utils.ToastUtils;
import com.tortenor.applibrary.view.ClearEditText;
import com.obsavo.doctor.R;

public class VerifiedRemarkEditActivity extends BaseActivity {

	@BindView(R.id.edit_message)
	ClearEditText editMessage;

	@Override
	public int getLayoutResID() {
		return R.layout.activity_verified_remark_edit;
	}

	@Override
	public void initView() {
		setActionBar(true);
		setTitle(getIntent().getStringExtra("title"));
		editMessage.setHint(getIntent().getStringExtra("hint"));
		editMessage.setText(getIntent().getStringExtra("name"));
		// Puts the cursor after the preloaded text.
		editMessage.setSelection(editMessage.length());
	}

	@Override
	public void business(Context mContext) {

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.actionbar_save, menu);

		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		super.onOptionsItemSelected(item);
		if (item.getItemId() == R.id.action_save) {
			// The length check runs first. A 41-character remark shows the limit message, a
			// 40-character one is accepted, and an empty one falls through to the hint message.
			if(editMessage.getText().toString().length()>40){
				ToastUtils.showText(this,"备注最多只能输入40位字符长度");
			} else if (!TextUtils.isEmpty(editMessage.getText().toString())) {
				Intent intent = new Intent();
				intent.putExtra("name", editMessage.getText().toString());
				setResult(Activity.RESULT_OK,intent);
				finish();
			} else {
				// The hint doubles as the error message for empty input.
				ToastUtils.showText(this, getIntent().getStringExtra("hint"));
			}
		}
		return true;
	}

	public static void start(Activity activity, String title, String name, String hint,int code) {
		Intent intent = new Intent();
		intent.setClass(activity, VerifiedRemarkEditActivity.class);
		intent.putExtra("title", title);
		intent.putExtra("name", name);
		intent.putExtra("hint", hint);
		intent.putExtra("code",code);
		// The code is used as the request code, so the caller tells edits apart by requestCode.
		activity.startActivityForResult(intent,code);
	}

}
