/*
 * Shows one consultant's profile with an editable label and saves that label when the doctor
 * leaves. onCreate reads consultant_guid from the intent, binds the views and calls initData.
 * initData asks for the current doctor's list and fills the views from the first entry whose
 * consultant_guid matches. The two rows open other screens, passing consultant_guid along. The
 * back arrow does not close the screen directly: save() sends the label and finishes in its
 * callback.
 */
package com.obsavo.doctor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obsavo.doctor.DoctorApplication;
import com.obsavo.doctor.R;
import com.obsavo.doctor.net.DataCallBackNew;
import com.obsavo.doctor.net.NetWorkRequest;
import com.obsavo.doctor.util.BitmapUtils;
import com.obsavo.doctor.util.DataTime;
import com.obsavo.doctor.util.GlobalUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PatientDetaActivity extends BaseActivity implements View.OnClickListener {
	
	private ImageView mTitleLeftBtn;
	
	RelativeLayout patient_info_bingli,patient_info_fuwu;
	 
	String guid="";
	String sex="";
	String nl="";

	boolean flag = false;
	String consultant_guid="";
	
	EditText status;
	private TextView mPatNameV,mPatSexV,mPatAge;
	private TextView order;
	private ImageView touxiang;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_patient_date);
		// The starting intent must carry extras, because getExtras() returns null without them and
		// this call then throws.
		consultant_guid=getIntent().getExtras().getString("consultant_guid");
		//titlebar
		mTitleLeftBtn = (ImageView) findViewById(R.id.l_btn);
		mTitleLeftBtn.setImageResource(R.drawable.ic_back_btn);
		mTitleLeftBtn.setVisibility(View.VISIBLE);
		mTitleLeftBtn.setOnClickListener(this);
		((TextView) findViewById(R.id.m_content)).setText("详情");
		
		touxiang=(ImageView)findViewById(R.id.touxiang);
		order=(TextView)findViewById(R.id.order);
		mPatNameV = (TextView) findViewById(R.id.name);
		mPatSexV = (TextView) findViewById(R.id.sex);
		mPatAge = (TextView) findViewById(R.id.age);
		// An EditText rather than a TextView, so the doctor can change the label; whatever it
		// holds when the back arrow is pressed is what save() sends.
		status=(EditText)findViewById(R.id.status);
		patient_info_bingli=(RelativeLayout)findViewById(R.id.patient_info_bingli);
		patient_info_fuwu=(RelativeLayout)findViewById(R.id.patient_info_fuwu);
		patient_info_bingli.setOnClickListener(this);
		patient_info_fuwu.setOnClickListener(this);
		// Runs last because its callback writes into the views bound above.
		initData();
		
		
	}
	private void initData(){
		// A flat array of service code, method name and then key/value pairs; the value here is
		// the logged-in doctor's id from the application singleton.
		Object[] params = { "L0037", "GetData", "doctor_guid" , DoctorApplication.getInstance().getId()};
		new NetWorkRequest(new DataCallBackNew() {
			@Override
			public void onSuccess(JSONArray result) {
				// A null or empty reply leaves every view at its layout default.
				if(result!=null&&result.length()>0){
					for(int i=0;i<result.length();i++){
						try {
							JSONObject job=(JSONObject) result.get(i);
							// Linear scan; the return after filling the views means only the first
							// matching entry is shown and any later duplicate is ignored.
							if(consultant_guid.equals(job.optString("consultant_guid"))){

								imageLoader.getInstance().displayImage(job.optString("personal_icon"), touxiang, BitmapUtils.getImageOptions(R.drawable.chat_default_avatar));
								if(GlobalUtils.isEmpty(job.optString("real_name"))){
									// Without a real name, the account is shown after passing
									// through GlobalUtils.getEncryPhoneNumber.
									mPatNameV.setText(GlobalUtils.getEncryPhoneNumber(job.optString("account")));
								} else {
									mPatNameV.setText(job.optString("real_name"));
								}
								
								if(GlobalUtils.isEmpty(job.optString("sex"))){
									mPatSexV.setText("");
								} else {
									mPatSexV.setText(job.optString("sex"));
								}
								if(GlobalUtils.isEmpty(job.optString("birth_date"))){
									mPatAge.setText("");
								} else {
									// The 'T' between date and time is replaced with a space
									// before DataTime.getAge parses it; this local nl shadows the
									// field of the same name.
									String nl=job.optString("birth_date").replace("T", " ");
									String age=DataTime.getAge(nl);
									// An empty age leaves the view blank instead of showing the
									// suffix alone.
									if(GlobalUtils.isEmpty(age)){
										mPatAge.setText("");
									} else {
										mPatAge.setText(age+"岁");
									}
								}
								
								if(GlobalUtils.isEmpty(job.optString("labstr"))){
									status.setText("");
								} else {
									status.setText(job.optString("labstr"));
								}
								
								if(GlobalUtils.isEmpty(job.optString("occupation"))){
									order.setText("");
								} else {
									order.setText(job.optString("occupation"));
								}
								return;
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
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
	@Override
	public void onClick(View v) {
		Intent intent=new Intent();
		switch (v.getId()) {
		case R.id.patient_info_bingli:
			intent.setClass(PatientDetaActivity.this, PatientHistoryActivity.class);
			intent.putExtra("consultant_guid", consultant_guid);
			startActivity(intent);
			break;
		case R.id.patient_info_fuwu:
			intent.setClass(PatientDetaActivity.this, PatientFuWuActivity.class);
			intent.putExtra("consultant_guid", consultant_guid);
			intent.putExtra("consultant_guid", consultant_guid);
			startActivity(intent);
			break;
		case R.id.l_btn:
			save();
			break;
		}
	}
	
	private void save(){
		// Sends the current EditText text for this consultant even when it is unchanged or empty.
		Object[] params = { "L0008", "Doctor.SetLabStr", "guid" , consultant_guid,"lab",status.getText().toString()};
		new NetWorkRequest(new DataCallBackNew() {
			@Override
			public void onSuccess(JSONArray result) {
				finish();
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
				// The base failure handling runs first, then the screen closes just as it does on
				// success.
				finish();
			}
		}).started(params);
	}
}
