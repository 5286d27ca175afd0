/*
 * Shows the about-us page inside SystemSettingActivity and sets the header through that activity
 * once the activity has been created. The feedback, customer-service and update-check rows all
 * send their clicks to this fragment's onClick.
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

public class AboutUsFragment extends BaseFragment implements View.OnClickListener {

	private SystemSettingActivity mActivity;
	private TextView mVersionV;
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The cast ties this fragment to SystemSettingActivity, and attaching it to any other
		// activity throws ClassCastException.
		mActivity = (SystemSettingActivity) activity;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.frag_about_us, null);
		mVersionV = (TextView)view.findViewById(R.id.version);
		view.findViewById(R.id.feedback).setOnClickListener(this);
		view.findViewById(R.id.connect_customer_server).setOnClickListener(this);
		view.findViewById(R.id.check_update).setOnClickListener(this);
		return view;
	}
	
	@Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This runs after the activity's onCreate has finished, so the title view that updateTitle
        // writes to has already been looked up.
        mActivity.updateTitle(R.string.about_us);
    }
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		default:
			break;
		}
	}

}
