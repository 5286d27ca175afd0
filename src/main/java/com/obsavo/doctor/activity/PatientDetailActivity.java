/*
 * Shows one booking, fetched by the guid passed in the intent, and lets the doctor confirm it,
 * cancel it, open the patient profile or start a chat within the booked window. onCreate binds the
 * views and reads the guid, sex and nl extras. It then registers a receiver for the AV SDK context
 * broadcasts and calls initData. initData's reply goes to initView, which fills the views and
 * stores state, start, end, consultant_guid and consultant_account; onClick later depends on all
 * of these. Confirm and cancel go through tijiao, which reloads the booking on success. When the
 * receiver sees a successful context start it opens CreateRoomActivity with request code 0, and
 * onActivityResult logs out of TIM for that code.
 */
package com.obsavo.doctor.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obsavo.doctor.DoctorApplication;
import com.obsavo.doctor.R;
import com.obsavo.doctor.net.DataCallBackNew;
import com.obsavo.doctor.net.NetWorkRequest;
import com.obsavo.doctor.util.DataTime;
import com.obsavo.doctor.util.GlobalUtils;
import com.obsavo.doctor.util.Time;
import com.tencent.TIMCallBack;
import com.tencent.TIMManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tencent.control.QavsdkControl;

public class PatientDetailActivity extends BaseActivity implements View.OnClickListener {
	
	private ImageView mTitleLeftBtn;
	
	private ImageView mPatientTypeV,mOrderTypeV;
	private TextView mPatNameV,mPatSexV,mReservationLongV;
	private TextView mReservationTimeV,mReservationTypeV,mDealStatusV;
	private View mPatInfoV;
	 TextView id_tv_send;
	 LinearLayout id_ll_ok,id_ll_cancel;
	private QavsdkControl mQavsdkControl;
	String guid="";
	String sex="";
	String nl="";

	boolean flag = false;
	String consultant_guid="";
	String consultant_account="";
	
	/**
	 * Holds bespeak_status from the last reply. Before the first reply it is empty, which onClick
	 * treats like any status other than 2, 3 or 31.
	 */
	String state="";
	private TextView mPatAge;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_patient_detail);
		// The AV control object is owned by the application, so every screen shares the same
		// instance and its context state.
		this.mQavsdkControl = ((DoctorApplication)getApplication()).getQavsdkControl();
		//titlebar
		mTitleLeftBtn = (ImageView) findViewById(R.id.l_btn);
		mTitleLeftBtn.setImageResource(R.drawable.ic_back_btn);
		mTitleLeftBtn.setVisibility(View.VISIBLE);
		mTitleLeftBtn.setOnClickListener(this);
		((TextView) findViewById(R.id.m_content)).setText(R.string.patient_info_title);
	    
		id_iv_gou=(ImageView)findViewById(R.id.id_iv_gou);
		id_iv_cha=(ImageView)findViewById(R.id.id_iv_cha);
		mPatientTypeV = (ImageView) findViewById(R.id.type);
		mDealStatusV = (TextView) findViewById(R.id.status);
		mOrderTypeV = (ImageView) findViewById(R.id.order_way);
		mPatNameV = (TextView) findViewById(R.id.name);
		mPatSexV = (TextView) findViewById(R.id.sex);
		mPatAge = (TextView) findViewById(R.id.age);
		id_tv_send = (TextView) findViewById(R.id.id_tv_send);
		id_tv_send.setOnClickListener(this);
		id_ll_ok=(LinearLayout) findViewById(R.id.id_ll_ok);
		id_ll_ok.setOnClickListener(this);
		mReservationTimeV = (TextView) findViewById(R.id.reservation_time);
		mReservationTypeV = (TextView) findViewById(R.id.reservation_type);
		mReservationLongV = (TextView) findViewById(R.id.reservation_long);
		mPatInfoV = findViewById(R.id.patient_info_l);
		id_ll_cancel=(LinearLayout) findViewById(R.id.id_ll_cancel);
		id_ll_cancel.setOnClickListener(this);
		mPatInfoV.setOnClickListener(this);
		// All three extras are read from getExtras(), which must be non-null; sex and nl are shown
		// exactly as passed.
		guid=getIntent().getExtras().getString("guid");
		sex=getIntent().getExtras().getString("sex");
		nl=getIntent().getExtras().getString("nl");
		// The receiver is registered before the booking loads, so a context broadcast arriving
		// while this screen is alive reaches it.
		initStartContextBroadcast();
		initData();
		
		
	}
	/****
	 * 注册开始场景广播
	 ****/
	private void initStartContextBroadcast(){
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.tencent.avsdk.ACTION_START_CONTEXT_COMPLETE");
		intentFilter.addAction("com.tencent.avsdk.ACTION_CLOSE_CONTEXT_COMPLETE");
		registerReceiver(this.mStartContextBroadcastReceiver, intentFilter);
	}
	/****
	 * 接收开始场景事件 
	 ****/
	int mLoginErrorCode;
	private BroadcastReceiver mStartContextBroadcastReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			String str = intent.getAction();
			Log.e("TAG","WL_DEBUG onReceive action = "+ str);
			Log.e("TAG","WL_DEBUG ANR StartContextActivity onReceive action = "+ str + " In");

			if (str.equals("com.tencent.avsdk.ACTION_START_CONTEXT_COMPLETE") ) {
				// A broadcast without the extra yields 0 and is treated as success.
				mLoginErrorCode = intent.getIntExtra("av_error_result", 0);
				if(mLoginErrorCode ==0){
						// Request code 0 ties this launch to the TIM logout in onActivityResult.
						// consultant_account is empty here if initView has not run yet.
						startActivityForResult(new Intent(PatientDetailActivity.this,CreateRoomActivity.class).putExtra("QQIdentifier",DoctorApplication.getInstance().getUSER()).putExtra("to", consultant_account), 0);
				} else {
					Toast.makeText(getApplicationContext(), "登录出错", Toast.LENGTH_LONG).show();	
				}
			} else if(str.equals("com.tencent.avsdk.ACTION_CLOSE_CONTEXT_COMPLETE") ){
			}
			Log.e("TAG","WL_DEBUG ANR StartContextActivity onReceive action = "+ str + " Out");
		}

	};
	
	private void initData(){
		Object[] params = { "L0004", "Doctor.BespeakGuid", "guid" , guid};
		new NetWorkRequest(new DataCallBackNew() {
			@Override
			public void onSuccess(JSONArray result) {
				if(result!=null&&result.length()>0){
					try {
						// Only the first element of the reply is used; later ones are ignored.
						initView((JSONObject) result.get(0));
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}

			@Override
			public void onS(JSONObject result) {
			}

			@Override
			public void onPreExecute() {
				super.onPreExecute();
			}

			@Override
			public void onFail(String errCode, String message) {
				super.onFail(errCode, message);
			}
		}).started(params);
	}
	private void initView(JSONObject job){
		// Checked case by case, the icon depends only on diagnosis_again_guid: non-empty gives the
		// second-visit icon and empty gives the first-visit icon, whatever diagnosis_guid holds.
		if(!"".equals(job.optString("diagnosis_guid"))&&job.optString("diagnosis_guid")!=null){//是否初诊
			if(!"".equals(job.optString("diagnosis_again_guid"))&&job.optString("diagnosis_again_guid")!=null){//是否复诊
				mPatientTypeV.setImageResource(R.drawable.ic_patient_type_second);
			} else {
				mPatientTypeV.setImageResource(R.drawable.ic_patient_type_first);	
			}
		} else if(!"".equals(job.optString("diagnosis_again_guid"))&&job.optString("diagnosis_again_guid")!=null){//是否复诊
			mPatientTypeV.setImageResource(R.drawable.ic_patient_type_second);
		} else {
			mPatientTypeV.setImageResource(R.drawable.ic_patient_type_first);	
		}
		
		
		// When there is no name, the account is shown after passing through
		// GlobalUtils.getEncryPhoneNumber.
		if(GlobalUtils.isEmpty(job.optString("consultant_name"))){
			mPatNameV.setText(GlobalUtils.getEncryPhoneNumber(job.optString("consultant_account")));
		} else {
			mPatNameV.setText(job.optString("consultant_name"));
		}
		
		// Sex and age come from the intent extras (the booking reply carries neither).
		if(GlobalUtils.isEmpty(sex)){
			mPatSexV.setText("");
		} else {
			mPatSexV.setText(sex);
		}
		if(GlobalUtils.isEmpty(nl)){
			mPatAge.setText("");
		} else {
			mPatAge.setText(nl);
		}
		
		// Only the video type shows the send button. Any type other than phone or video falls
		// through to the face icon.
		if("电话".equals(job.optString("server_type"))){
			mOrderTypeV.setImageResource(R.drawable.ic_order_way_phone);
			id_tv_send.setVisibility(View.GONE);
		} else if("视频".equals(job.optString("server_type"))){
			mOrderTypeV.setImageResource(R.drawable.ic_order_way_video);
			id_tv_send.setVisibility(View.VISIBLE);
		} else {
			mOrderTypeV.setImageResource(R.drawable.ic_order_way_face);
			id_tv_send.setVisibility(View.GONE);
		}
		
		
		
		// state is stored before the mapping. A code not listed below leaves the status text and
		// colour as they were.
		state=job.optString("bespeak_status");
		if("2".equals(job.optString("bespeak_status"))){
			mDealStatusV.setTextColor(getResources().getColor(android.R.color.black));
			mDealStatusV.setText("待确认");
		} else if("1".equals(job.optString("bespeak_status"))){
			mDealStatusV.setTextColor(getResources().getColor(android.R.color.black));
			mDealStatusV.setText("预约");
		} else if("3".equals(job.optString("bespeak_status"))){
			mDealStatusV.setTextColor(getResources().getColor(android.R.color.black));
			mDealStatusV.setText("已确认");
		} else if("31".equals(job.optString("bespeak_status"))){
			// Code 31 gets the same label as code 3 but in a different colour.
			mDealStatusV.setTextColor(getResources().getColor(R.color.btn_logout_pressed));
			mDealStatusV.setText("已确认");
		} else if("41".equals(job.optString("bespeak_status"))){
			mDealStatusV.setTextColor(getResources().getColor(R.color.btn_logout_pressed));
			mDealStatusV.setText("病人取消预约退款");
		} else if("42".equals(job.optString("bespeak_status"))){
			mDealStatusV.setTextColor(getResources().getColor(android.R.color.black));
			mDealStatusV.setText("医生取消预约退款");
		} else if("5".equals(job.optString("bespeak_status"))){
			mDealStatusV.setTextColor(getResources().getColor(android.R.color.black));
			mDealStatusV.setText("违约退款");
		} else if("6".equals(job.optString("bespeak_status"))){
			mDealStatusV.setTextColor(getResources().getColor(android.R.color.black));
			mDealStatusV.setText("服务开始");
		} else if("7".equals(job.optString("bespeak_status"))){
			mDealStatusV.setTextColor(getResources().getColor(android.R.color.black));
			mDealStatusV.setText("服务挂起");
		} else if("8".equals(job.optString("bespeak_status"))){
			mDealStatusV.setTextColor(getResources().getColor(android.R.color.black));
			mDealStatusV.setText("未按时长结束");
		} else if("9".equals(job.optString("bespeak_status"))){
			mDealStatusV.setTextColor(getResources().getColor(android.R.color.black));
			mDealStatusV.setText("服务结束");
		} else if("10".equals(job.optString("bespeak_status"))){
			mDealStatusV.setTextColor(getResources().getColor(android.R.color.black));
			mDealStatusV.setText("完成评价");
		}
		
		
		// start and end keep the space-for-'T' form because onClick compares them with the current
		// time.
		start=job.optString("start_date").replace("T", " "); 
		
		mReservationTimeV.setText(job.optString("start_date").replace("T", " "));
		mReservationTypeV.setText(job.optString("server_type")+"咨询");
		end=job.optString("end_date").replace("T", " ");
		// Time.compare_m receives end first and start second; its text result is shown as the
		// booking length.
		String time=Time.compare_m(end,job.optString("start_date").replace("T", " "));
		mReservationLongV.setText(time);
		
		// The cancel and confirm icon variants follow the same state rules onClick uses to allow
		// or refuse those actions.
		if("31".equals(state)||"3".equals(state)){//取消订单不能操作
			id_iv_cha.setBackgroundResource(R.drawable.chax01);
		} else {
			id_iv_cha.setBackgroundResource(R.drawable.chax);
		}
		if("2".equals(state)){
			id_iv_gou.setBackgroundResource(R.drawable.gou);
		} else {
			id_iv_gou.setBackgroundResource(R.drawable.gou01);
		}
		
		// Saved last; until the first reply arrives, the profile click and the room launch pass
		// empty strings.
		consultant_guid=job.optString("consultant_guid");
		consultant_account=job.optString("consultant_account");
	}
	/**
	 * pay true sends the confirm method and false sends the cancel method, both for the same
	 * booking guid.
	 */
	private void tijiao(boolean pay){
		Object[] params;
		if(pay){
			params = new Object[]{ "L0004", "Doctor.ConfirmOrder", "guid" , guid};
		} else {
			params = new Object[]{ "L0004", "Doctor.CancelOrder", "guid" , guid};
		}
		new NetWorkRequest(new DataCallBackNew() {
			@Override
			public void onSuccess(JSONArray result) {
				Toast.makeText(PatientDetailActivity.this, "提交成功", Toast.LENGTH_SHORT).show();
				// Reloading refreshes state, the icons and the status label from the server's new
				// status. On failure only the base handler runs and nothing reloads.
				initData();
			}

			@Override
			public void onS(JSONObject result) {
			}

			@Override
			public void onPreExecute() {
				super.onPreExecute();
			}

			@Override
			public void onFail(String errCode, String message) {
				super.onFail(errCode, message);
			}
		}).started(params);
	}
	ImageView id_iv_gou,id_iv_cha;
	
	String end="";
	String start="";
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.patient_info_l:
			Intent intent=new Intent(PatientDetailActivity.this, PatientDetaActivity.class);
			intent.putExtra("consultant_guid", consultant_guid);
			startActivity(intent);
			break;
		case R.id.id_tv_send:
			// The chat opens only when compare_Time returns 1 for both the (start, now) and the
			// (now, end) pairs. Before the booking loads, start and end are empty strings.
			if(DataTime.compare_Time(start, DataTime.getalldate())==1&&DataTime.compare_Time(DataTime.getalldate(), end)==1){
				Intent mintent = new Intent(this, ChatNewActivity.class);
				mintent.putExtra("chatType", ChatNewActivity.CHATTYPE_C2C);// 单聊
				mintent.putExtra("userName", consultant_account);
				// Request code 1 matches no branch in onActivityResult, so returning from the chat
				// triggers nothing.
				startActivityForResult(mintent,1);
			} else {
				Toast.makeText(PatientDetailActivity.this, "在规定时间内发起视频", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.id_ll_ok:
			// Confirm is sent only from status 2; every other status, including the empty one
			// before loading, shows a refusal.
			if("2".equals(state)){
				tijiao(true);
			} else {
				Toast.makeText(PatientDetailActivity.this, "无法确认订单", Toast.LENGTH_SHORT).show();
			}
			
			break;
		case R.id.id_ll_cancel:
			// Statuses 3 and 31 block cancelling; every other status, including the empty one
			// before loading, sends the cancel request.
			if("31".equals(state)||"3".equals(state)){//取消订单不能操作
				Toast.makeText(PatientDetailActivity.this, "已确认不能取消", Toast.LENGTH_SHORT).show();
			} else {
				tijiao(false);
			}
			break;
		case R.id.l_btn:
			finish();
			break;
		}
		
	}
	
	boolean send=false;
	
	private void closeRoom(){
		mQavsdkControl.exitRoom();
	}
	
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a return from the room screen (request code 0) logs out of TIM; both callbacks
		// ignore the outcome.
		if(requestCode==0){
			TIMManager.getInstance().logout(new TIMCallBack() {
				
				@Override
				public void onError(int code, String desc) {
				}
				
				@Override
				public void onSuccess() {
				}
			});
		}
	};
	/**
	 * Does nothing beyond a toast when no signature is stored. It starts a context only when the
	 * control has none. The appid and uid checks only warn; the start goes ahead anyway.
	 */
	private void startTencentContext()
	{
		if(TextUtils.isEmpty(DoctorApplication.getInstance().getAvcsign())){
			Toast.makeText(PatientDetailActivity.this, "请先登录", Toast.LENGTH_SHORT).show();
		} else if(!mQavsdkControl.hasAVContext()){
			if(!mQavsdkControl.isDefaultAppid()) {
				Toast.makeText(getApplicationContext(), getString(R.string.help_msg_appid_not_default), Toast.LENGTH_LONG).show();
			}

			if(!mQavsdkControl.isDefaultUid()) {
				Toast.makeText(getApplicationContext(), getString(R.string.help_msg_uid_not_default), Toast.LENGTH_LONG).show();
			}
			// A non-zero return is reported at once. On zero, the flow continues when the
			// start-complete broadcast reaches the receiver.
			mLoginErrorCode = mQavsdkControl.startContext(DoctorApplication.getInstance().getUSER(),DoctorApplication.getInstance().getAvcsign());

			if(mLoginErrorCode !=0 ){
				Toast.makeText(getApplicationContext(), "错误码:"+mLoginErrorCode, Toast.LENGTH_LONG).show();
			} 
		}
			
	}
	
	private android.os.Handler Handler = new android.os.Handler() {
		public void handleMessage(android.os.Message msg) {
			// every message starts the Tencent context
			startTencentContext();
			super.handleMessage(msg);
		};
	};
	
}
