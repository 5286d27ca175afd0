/*
 * Shows the online customer-service form with phone number and problem inputs and a submit button.
 * It sets the header through the mActivity reference it inherits from BaseFragment, since no such
 * field is declared here.
 */
package com.obsavo.doctor.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.obsavo.doctor.R;

public class CustomServerFragment extends BaseFragment {
	private EditText mPhoneNumV;
	private EditText mProblemV;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.frag_custom_server, null);
		mPhoneNumV = (EditText)view.findViewById(R.id.phont_num_et);
		mProblemV = (EditText)view.findViewById(R.id.problem_et);
		// Passing this compiles only because BaseFragment implements View.OnClickListener, and its
		// onClick is overridden below.
		view.findViewById(R.id.commit_problem_btn).setOnClickListener(this);
		return view;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		mActivity.updateTitle(R.string.online_custom_server);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch(v.getId()){
		case R.id.commit_problem_btn:
			break;
		default:
			break;
		}
	}
}
