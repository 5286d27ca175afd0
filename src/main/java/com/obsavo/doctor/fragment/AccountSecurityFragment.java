/*
 * Shows the account-security page. It inflates the layout, keeps the account number, bound phone
 * and email status fields, and sets the header through SystemSettingActivity once the activity is
 * created.
 */
package com.obsavo.doctor.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obsavo.doctor.R;
import com.obsavo.doctor.activity.SystemSettingActivity;

public class AccountSecurityFragment extends BaseFragment {

	private SystemSettingActivity mActivity;
	private TextView mAccNumV;
	private TextView mBindPhoneV;
	private TextView mEmailAddV;
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Same cast as in the other settings fragments: a host other than SystemSettingActivity
		// throws ClassCastException.
		mActivity = (SystemSettingActivity) activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.frag_account_security, null);
		mAccNumV = (TextView)view.findViewById(R.id.account_num);
		mBindPhoneV = (TextView)view.findViewById(R.id.bind_phone);
		mEmailAddV = (TextView)view.findViewById(R.id.email_bind_status);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		mActivity.updateTitle(R.string.account_security);
	}
}
