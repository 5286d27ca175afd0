/*
 * Single-line text editor that returns its text to the caller. start puts the title, current
 * value, hint and code into the Intent and opens it for a result. initView applies those extras to
 * the screen. Tapping save sends the text back as the "name" extra with RESULT_OK, while empty
 * text shows the hint as a message and stays on screen.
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

public class VerifiedEditActivity extends BaseActivity {

	@BindView(R.id.edit_message)
	ClearEditText editMessage;

	@Override
	public int getLayoutResID() {
		return R.layout.activity_verified_edit;
	}

	@Override
	public void initView() {
		setActionBar(true);
		setTitle(getIntent().getStringExtra("title"));
		editMessage.setHint(getIntent().getStringExtra("hint"));
		editMessage.setText(getIntent().getStringExtra("name"));
		// Puts the cursor after any preloaded text so typing continues at the end.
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
		// The base result is ignored and true is always returned, so every menu item counts as
		// handled here.
		super.onOptionsItemSelected(item);
		if (item.getItemId() == R.id.action_save) {
			// For example, text "abc" is returned as "name"; empty text never leaves the screen.
			if (!TextUtils.isEmpty(editMessage.getText().toString())) {
				Intent intent = new Intent();
				intent.putExtra("name", editMessage.getText().toString());
				setResult(Activity.RESULT_OK, intent);
				finish();
			} else {
				// The hint doubles as the error message, so the caller's hint should read as a
				// prompt.
				ToastUtils.showText(this, getIntent().getStringExtra("hint"));
			}
		}
		return true;
	}

	public static void start(Activity activity, String title, String name, String hint,int code) {
		Intent intent = new Intent();
		intent.setClass(activity, VerifiedEditActivity.class);
		intent.putExtra("title", title);
		intent.putExtra("name", name);
		intent.putExtra("hint", hint);
		intent.putExtra("code",code);
		// The same code is passed as the request code, so the caller can tell which field was
		// edited from requestCode.
		activity.startActivityForResult(intent,code);
	}

}
