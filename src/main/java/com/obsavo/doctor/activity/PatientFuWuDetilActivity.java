/*
 * Shows the details of one service record taken entirely from intent extras, the same seven keys
 * PatientFuWuActivity sends; nothing is fetched here. onCreate copies the extras into fields and
 * sets up the back button. initView then writes them into six TextViews. The status code is mapped
 * through an if-else chain to a label and a text colour, and each date has its T separators
 * replaced by spaces.
 */
package com.obsavo.doctor.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obsavo.doctor.R;
import com.obsavo.doctor.util.GlobalUtils;

public class PatientFuWuDetilActivity extends BaseActivity implements View.OnClickListener {
	
	private ImageView mTitleLeftBtn;	
	TextView id_tv_count_1,id_tv_count_2,id_tv_count_3,id_tv_count_4,id_tv_count_5,id_tv_count_6;
	TextView id_tv_name_1,id_tv_name_2,id_tv_name_3,id_tv_name_4,id_tv_name_5,id_tv_name_6;
	
	/**
	 * Each key must be present in the extras, because getString returns null for a missing key.
	 * start_date and end_date are dereferenced in initView.
	 */
	String bespeak_status = "";
	String consultant_name = "";
	String cost_pee = "";
	String server_type = "";
	String start_date = "";
	String end_date = "";
	String consultant_account = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fuwu_detil);
		
		bespeak_status = getIntent().getExtras().getString("bespeak_status");
		consultant_name = getIntent().getExtras().getString("consultant_name");
		cost_pee = getIntent().getExtras().getString("cost_pee");
		server_type = getIntent().getExtras().getString("server_type");
		start_date = getIntent().getExtras().getString("start_date");
		end_date = getIntent().getExtras().getString("end_date");
		// getStringExtra reads the same extras bundle as the getExtras().getString calls above.
		consultant_account = getIntent().getStringExtra("consultant_account");

		mTitleLeftBtn = (ImageView) findViewById(R.id.l_btn);
		mTitleLeftBtn.setImageResource(R.drawable.ic_back_btn);
		mTitleLeftBtn.setVisibility(View.VISIBLE);
		mTitleLeftBtn.setOnClickListener(this);
		
		((TextView) findViewById(R.id.m_content)).setText("服务详情");
		
		initView();
	}
	
	private void initView(){
		
		id_tv_count_1 = (TextView) findViewById(R.id.id_tv_count_1);
		id_tv_count_2 = (TextView) findViewById(R.id.id_tv_count_2);
		id_tv_count_3 = (TextView) findViewById(R.id.id_tv_count_3);
		id_tv_count_4 = (TextView) findViewById(R.id.id_tv_count_4);
		id_tv_count_5 = (TextView) findViewById(R.id.id_tv_count_5);
		id_tv_count_6 = (TextView) findViewById(R.id.id_tv_count_6);
		

		// An empty name falls back to the masked account, matching what the list row in
		// PatientFuWuActivity shows.
		if(!GlobalUtils.isEmpty(consultant_name)){
			id_tv_count_1.setText(consultant_name);
		}else{
			id_tv_count_1.setText(GlobalUtils.getEncryPhoneNumber(consultant_account));
		}
		
		// Status codes are compared as strings. Codes 31 and 41 use the btn_logout_pressed colour
		// and the rest use black, and codes 3 and 31 share one label. Any other code, including an
		// empty one, leaves the view's text and colour as the layout set them.
		if("2".equals(bespeak_status)){
			id_tv_count_2.setTextColor(getResources().getColor(android.R.color.black));
			id_tv_count_2.setText("待确认");
		}else if("1".equals(bespeak_status)){
			id_tv_count_2.setTextColor(getResources().getColor(android.R.color.black));
			id_tv_count_2.setText("预约");
		}else if("3".equals(bespeak_status)){
			id_tv_count_2.setTextColor(getResources().getColor(android.R.color.black));
			id_tv_count_2.setText("已确认");
		}else if("31".equals(bespeak_status)){
			id_tv_count_2.setTextColor(getResources().getColor(R.color.btn_logout_pressed));
			id_tv_count_2.setText("已确认");
		}else if("41".equals(bespeak_status)){
			id_tv_count_2.setTextColor(getResources().getColor(R.color.btn_logout_pressed));
			id_tv_count_2.setText("病人取消预约退款");
		}else if("42".equals(bespeak_status)){
			id_tv_count_2.setTextColor(getResources().getColor(android.R.color.black));
			id_tv_count_2.setText("医生取消预约退款");
		}else if("5".equals(bespeak_status)){
			id_tv_count_2.setTextColor(getResources().getColor(android.R.color.black));
			id_tv_count_2.setText("违约退款");
		}else if("6".equals(bespeak_status)){
			id_tv_count_2.setTextColor(getResources().getColor(android.R.color.black));
			id_tv_count_2.setText("服务开始");
		}else if("7".equals(bespeak_status)){
			id_tv_count_2.setTextColor(getResources().getColor(android.R.color.black));
			id_tv_count_2.setText("服务挂起");
		}else if("8".equals(bespeak_status)){
			id_tv_count_2.setTextColor(getResources().getColor(android.R.color.black));
			id_tv_count_2.setText("未按时长结束");
		}else if("9".equals(bespeak_status)){
			id_tv_count_2.setTextColor(getResources().getColor(android.R.color.black));
			id_tv_count_2.setText("服务结束");
		}else if("10".equals(bespeak_status)){
			id_tv_count_2.setTextColor(getResources().getColor(android.R.color.black));
			id_tv_count_2.setText("完成评价");	
		}		
		// Both values get fixed suffixes; for example, a cost_pee of "50" is shown as "50元".
		id_tv_count_3.setText(server_type+"服务");
		id_tv_count_4.setText(cost_pee+"元");
		// Every T is replaced, so a value shaped like "YYYY-MM-DDThh:mm:ss" is shown as
		// "YYYY-MM-DD hh:mm:ss".
		id_tv_count_5.setText(start_date.replace("T", " "));
		id_tv_count_6.setText(end_date.replace("T", " "));

	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.l_btn:
			finish();
			break;

		}
	}

}
