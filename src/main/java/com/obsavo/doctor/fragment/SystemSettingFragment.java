/*
 * Settings page shown inside SystemSettingActivity. Account security opens ForgetActivity, and
 * about us swaps in AboutUsFragment through the host's loadFragment. Logout clears the stored
 * login info and returns to LoginActivity. onAttach casts the host without a check, so any other
 * host activity throws a ClassCastException.
 */
package com.obsavo.doctor.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obsavo.doctor.R;
import com.obsavo.doctor.activity.ForgetActivity;
import com.obsavo.doctor.activity.LoginActivity;
import com.obsavo.doctor.activity.SystemSettingActivity;
import com.obsavo.doctor.util.Preferences;

public class SystemSettingFragment extends BaseFragment implements View.OnClickListener{
	
	private SystemSettingActivity mActivity;
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mActivity = (SystemSettingActivity) activity;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.frag_system_setting, null);
		view.findViewById(R.id.account_security).setOnClickListener(this);
		view.findViewById(R.id.about_us).setOnClickListener(this);
		view.findViewById(R.id.logout).setOnClickListener(this);
		return view;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		mActivity.updateTitle(R.string.system_setting);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.account_security:
			Intent intent = new Intent();
			intent.setClass(getActivity(), ForgetActivity.class);
			startActivity(intent);
			break;

		case R.id.about_us:
			mActivity.loadFragment(new AboutUsFragment());
			break;
			
		case R.id.logout:
			logout();
			break;
		}
	}
	
	/** 退出账号并返回到登录页 */
	private void logout(){
		// Login info is cleared before LoginActivity starts, so the login screen opens with no
		// stored session.
		Preferences.clearLoginInfo(getActivity());
		Intent intent = new Intent(mActivity, LoginActivity.class);
		// If LoginActivity is already on the back stack, the activities above it are finished and
		// it comes to the front.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		// Reports RESULT_OK to whatever started SystemSettingActivity for a result, then closes
		// that activity.
		mActivity.setResult(Activity.RESULT_OK);
		mActivity.finish();
	}

}
