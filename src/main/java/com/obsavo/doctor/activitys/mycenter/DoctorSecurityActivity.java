/*
 * A static screen that shows the activity_doctor_security layout, sets the title to 行医保障, and
 * closes on the back button.
 */
package com.obsavo.doctor.activitys.mycenter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.tortenor.applibrary.annotation.ViewInject;
import com.tortenor.applibrary.base.BaseActivity;
import com.obsavo.doctor.R;

/**
 * 行医保障界面
 * 
 */
public class DoctorSecurityActivity extends BaseActivity implements View.OnClickListener {

	@ViewInject(click = "onClick", id = R.id.btnBack)
	private TextView btnBack;

	@ViewInject(id = R.id.tvTitle)
	private TextView tvTitle;

	@Override
	public int getLayoutResID() {
		return R.layout.activity_doctor_security;
	}

	@Override
	public void initView() {
		tvTitle.setText("行医保障");
	}

	@Override
	public void business(Context context) {

	}

	@Override
	public void onClick(View v) {
		// There is no default case, so clicks on any other view do nothing.
		switch (v.getId()) {
		case R.id.btnBack:
			finish();
			break;
		}
	}
}
