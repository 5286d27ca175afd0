/*
 * Free-text editor, opened with title, current value and hint, that returns its text to the
 * caller. initView applies the extras. Unlike the other edit screens here, save does no checks:
 * empty text is also returned as "name" with RESULT_OK.
 */
package com.obsavo.doctor.activitys.mycenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import butterknife.BindView;

import com.tortenor.applibrary.base.BaseActivity;
import com.obsavo.doctor.R;

public class VerifiedEditMaxActivity extends BaseActivity {

	@BindView(R.id.edit_message)
	EditText editMessage;

	/**
	 * The parameter named resultCode is used as the request code, so the caller receives it as
	 * requestCode in onActivityResult.
	 */
	public static void start(Activity activity,String title,String name,String hint,int resultCode){
		Intent intent=new Intent(activity,VerifiedEditMaxActivity.class);
		intent.putExtra("title",title);
		intent.putExtra("name",name);
		intent.putExtra("hint",hint);
		intent.putExtra("code",resultCode);
		activity.startActivityForResult(intent,resultCode);
	}

	@Override
	public int getLayoutResID() {
		return R.layout.activity_verified_edit_max;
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
		// The base result is ignored; true is always returned.
		super.onOptionsItemSelected(item);
		if (item.getItemId() == R.id.action_save) {
			Intent intent = new Intent();
			// Sent even when the text is empty, so the caller must handle a blank value.
			intent.putExtra("name", editMessage.getText().toString());
			setResult(Activity.RESULT_OK, intent);
			finish();
		}
		return true;
	}

}
