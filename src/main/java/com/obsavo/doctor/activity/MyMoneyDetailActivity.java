/*
 * Shows one income record passed in from MyMoneyListActivity as string extras, each prefixed with
 * its label. The extras time, order, server_type, cost, yshour, name and phone are read once in
 * onCreate, and nothing is fetched from the network.
 */
package com.obsavo.doctor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.obsavo.doctor.R;
import com.obsavo.doctor.util.GlobalUtils;

public class MyMoneyDetailActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_money_detail);
		View mBack = this.findViewById(R.id.id_iv_back);
		mBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				MyMoneyDetailActivity.this.finish();
			}
		});

		TextView mOrderTime = (TextView) this.findViewById(R.id.order_time_tv);
		TextView mOrderNumber = (TextView) this
				.findViewById(R.id.order_number_tv);
		TextView mSerVerType = (TextView) this.findViewById(R.id.server_type_tv);
		TextView mCostMoney = (TextView) this.findViewById(R.id.cost_money_tv);
		TextView mServerMoney = (TextView) this
				.findViewById(R.id.server_money_tv);
		TextView mPlatMoney = (TextView) this
				.findViewById(R.id.platform_money_tv);
		TextView mPatientName = (TextView) this
				.findViewById(R.id.patient_name_tv);

		Intent intent = this.getIntent();
		// The time extra must be present; the list screen passes "" when start_date is absent. The
		// "T" between date and time becomes a space.
		mOrderTime.setText("订单时间：" + intent.getStringExtra("time").replace("T", " "));

		// A missing or empty order shows only the label.
		if (!GlobalUtils.isEmpty(intent.getStringExtra("order"))) {
			mOrderNumber.setText("订单号：" + intent.getStringExtra("order"));
		} else {
			mOrderNumber.setText("订单号：");
		}

		if (!GlobalUtils.isEmpty(intent.getStringExtra("server_type"))) {
			mSerVerType.setText("服务类型：" + intent.getStringExtra("server_type"));
		} else {
			mSerVerType.setText("服务类型：");
		}

		// The cost and service money lines both show the cost extra; yshour fills the platform
		// line.
		mCostMoney.setText(intent.getStringExtra("cost") + "元");
		mServerMoney.setText(intent.getStringExtra("cost") + "元");
		mPlatMoney.setText(intent.getStringExtra("yshour") + "元");

		String name = intent.getStringExtra("name");
		// With no name, the phone extra is shown through GlobalUtils.getEncryPhoneNumber instead.
		if (GlobalUtils.isEmpty(name)) {
			mPatientName.setText("客户："
					+ GlobalUtils.getEncryPhoneNumber(intent
							.getStringExtra("phone")));
		} else {
			mPatientName.setText("客户：" + name);
		}
	}
}
