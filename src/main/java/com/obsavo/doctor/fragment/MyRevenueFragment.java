/*
 * Shows the revenue screen. onCreateView inflates it, keeps the total-revenue and order-count text
 * views, and registers this fragment as the click listener on five areas, and onActivityCreated
 * sets the title.
 */
package com.obsavo.doctor.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obsavo.doctor.R;

public class MyRevenueFragment extends BaseFragment {
	private TextView mTotalRevenueV;
	private TextView mOrderNumV;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.frag_my_revenue, null);
		mTotalRevenueV = (TextView) view.findViewById(R.id.total_revenue);
		mOrderNumV = (TextView) view.findViewById(R.id.order_num);
		// Passing this works because BaseFragment supplies the click listener that onClick below
		// overrides.
		view.findViewById(R.id.see_history).setOnClickListener(this);
		view.findViewById(R.id.problem_solution).setOnClickListener(this);
		view.findViewById(R.id.phone_l).setOnClickListener(this);
		view.findViewById(R.id.video_l).setOnClickListener(this);
		view.findViewById(R.id.face_l).setOnClickListener(this);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		mActivity.updateTitle(R.string.revenue_info);
	}

	@Override
	public void onClick(View v) {
		// BaseFragment's handler runs first for every click, and the switch then matches the five
		// registered ids, each of which only breaks.
		super.onClick(v);
		switch (v.getId()) {
		case R.id.see_history:
			break;
		case R.id.problem_solution:
			break;
		case R.id.phone_l:

			break;
		case R.id.video_l:

			break;
		case R.id.face_l:

			break;
		default:
			break;
		}
	}
}
