/*
 * Shows one order passed as the "details" extra: business fills in the patient name, appointment
 * time, location, status, fees and their total. The call button opens a confirmation dialog whose
 * left action dials customer service. Without the extra, the views keep their layout text.
 */
package com.obsavo.doctor.activitys.order;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tortenor.applibrary.annotation.ViewInject;
import com.tortenor.applibrary.base.BaseActivity;
import com.tortenor.applibrary.view.dialog.CustomAlertView;
import com.obsavo.doctor.R;
import com.obsavo.doctor.entitys.OrderEntity;
import com.obsavo.doctor.utils.TimeUtils;

/**
 * 订单详情
 * 
 */
public class OrderDetailsActivity extends BaseActivity implements
		View.OnClickListener {

	@ViewInject(id = R.id.tvTitle)
	private TextView tvTitle;
	@ViewInject(click = "onClick", id = R.id.btnBack)
	private ImageView btnBack;
	@ViewInject(click = "onClick", id = R.id.btnCall)
	private TextView btnCall;

	@ViewInject(id = R.id.tvName)
	private TextView tvName;
	@ViewInject(id = R.id.tvMakeAppointment)
	private TextView tvMakeAppointment;
	@ViewInject(id = R.id.tvServiceLocation)
	private TextView tvServiceLocation;
	@ViewInject(id = R.id.tvOrderType)
	private TextView tvOrderType;

	@ViewInject(id = R.id.tvBookingFee)
	private TextView tvBookingFee;
	@ViewInject(id = R.id.tvSubsidies)
	private TextView tvSubsidies;
	@ViewInject(id = R.id.tvTotal)
	private TextView tvTotal;

	@Override
	public int getLayoutResID() {
		return R.layout.activity_order_details;
	}

	@Override
	public void initView() {
		tvTitle.setText("订单详情");
		btnBack.setVisibility(View.VISIBLE);
	}

	@Override
	public void business(Context context) {
		OrderEntity orderEntity = (OrderEntity) getIntent().getSerializableExtra("details");
		if (null != orderEntity) {
			// Null text fields are replaced with an empty string.
			tvName.setText(orderEntity.getPatientName() == null ? "" : orderEntity.getPatientName());
			tvMakeAppointment.setText(TimeUtils.getOrderTime(orderEntity.getStartTime(), orderEntity.getEndTime()));
			tvServiceLocation.setText(orderEntity.getLocation() == null ? "" : orderEntity.getLocation());
			tvOrderType.setText(orderEntity.getStatus() == null ? "" : orderEntity.getStatus());
			tvBookingFee.setText(String.valueOf(orderEntity.getCostPee()) + "元");
			tvSubsidies.setText(String.valueOf(orderEntity.getReturnPee()) + "元");
			// The fee and the subsidy are added as numbers before being converted, so a fee of 50
			// and a subsidy of 10 show a total of 60 followed by 元.
			tvTotal.setText(String.valueOf(orderEntity.getCostPee() + orderEntity.getReturnPee()) + "元");
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnBack:
			finish();
			break;
		case R.id.btnCall://联系客服
			CustomAlertView custom = new CustomAlertView(this);
			custom.showAlertInfo("联系客服", "您确定需要联系客服吗？", "确定", "取消", true);
			// Only onLeftClick acts; onRightClick is empty and takes no action.
			custom.setAlertOnClick(new CustomAlertView.AlertOnClick() {
				@Override
				public void onRightClick() {
				}

				@Override
				public void onLeftClick() {
					// ACTION_CALL places the call directly without opening the dialer, which
					// Android allows only when the app holds the CALL_PHONE permission.
					Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:4000123456"));
					startActivity(intent);
				}
			});
			break;
		}
	}
}
