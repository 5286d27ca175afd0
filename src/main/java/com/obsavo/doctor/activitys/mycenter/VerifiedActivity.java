/*
 * Lets the user choose between doctor and psychologist verification and relays the outcome. Each
 * choice opens its screen for a result with request code 2001. When that screen returns RESULT_OK
 * under 2001, this activity passes the same data Intent back to its own caller and finishes.
 */
package com.obsavo.doctor.activitys.mycenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.tortenor.applibrary.base.BaseActivity;
import com.obsavo.doctor.R;

public class VerifiedActivity extends BaseActivity {

	@BindView(R.id.my_doctor)
	LinearLayout myDoctor;
	@BindView(R.id.my_psychologist)
	LinearLayout myPsychologist;

	@Override
	public int getLayoutResID() {
		return R.layout.activity_verified;
	}

	@Override
	public void initView() {
		setActionBar(true);
	}

	@Override
	public void business(Context mContext) {

	}

	/**
	 * The requestCode given here is the one the caller will see in its own onActivityResult when
	 * this screen finishes.
	 */
	public static void start(Activity activity,int requestCode){
		Intent intent=new Intent();
		intent.setClass(activity,VerifiedActivity.class);
		activity.startActivityForResult(intent,requestCode);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancel, or any other request code, leaves this screen open so the user can pick again.
		if(resultCode== Activity.RESULT_OK&&requestCode==2001){
			// Forwards the child's Intent unchanged, so the caller gets whatever extras the
			// verification screen put in it.
			setResult(RESULT_OK,data);
			finish();
		}
	}

	@OnClick({R.id.my_doctor, R.id.my_psychologist})
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.my_doctor:
			DoctorVerifiedActivity.start(this,2001);
			break;
		case R.id.my_psychologist:
			PsychologistVerifiedActivity.start(this,2001);
			break;
		}
	}
}
