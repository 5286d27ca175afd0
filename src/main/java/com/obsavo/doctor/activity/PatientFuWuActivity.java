/*
 * Shows a list of past service records for one consultant and opens a detail screen for a tapped
 * row. onCreate reads the consultant_guid extra and wires the back button and the list. It then
 * calls initData, which sends a request with that guid and the logged-in doctor's id. A non-empty
 * result array is bound to the adapter and the list is redrawn. Each row shows a shortened
 * schedule date, the service type, and either the consultant name or a masked account. Tapping a
 * row copies seven of that row's fields into extras for PatientFuWuDetilActivity.
 */
package com.obsavo.doctor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.obsavo.doctor.DoctorApplication;
import com.obsavo.doctor.R;
import com.obsavo.doctor.adapter.ArrayBaseAdapter;
import com.obsavo.doctor.net.DataCallBackNew;
import com.obsavo.doctor.net.NetWorkRequest;
import com.obsavo.doctor.util.GlobalUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class PatientFuWuActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener{
	
	private ImageView mTitleLeftBtn;
	ListView list_view;
	
	private DlxAdapter mDlxAdapter;
	
	/**
	 * Guid of the consultant whose records are listed. It is set from the launching intent before
	 * initData sends it.
	 */
	String consultant_guid = "";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_layout);
		
		consultant_guid = getIntent().getExtras().getString("consultant_guid");

		mTitleLeftBtn = (ImageView) findViewById(R.id.l_btn);
		mTitleLeftBtn.setImageResource(R.drawable.ic_back_btn);
		mTitleLeftBtn.setVisibility(View.VISIBLE);
		mTitleLeftBtn.setOnClickListener(this);
		
		((TextView) findViewById(R.id.m_content)).setText("服务历史");
		
		list_view = (ListView) findViewById(R.id.list_view);
		mDlxAdapter = new DlxAdapter();
		list_view.setAdapter(mDlxAdapter);
		list_view.setOnItemClickListener(this);
		
		initData();
	}
	
	private void initData(){
		// Two leading values come first, then alternating key and value pairs: consultant_guid
		// with its guid, and doctor_guid with the current doctor's id.
		Object[] params={"L0004","Doctor.Consultant","consultant_guid",consultant_guid,"doctor_guid",DoctorApplication.getInstance().getId()};
		new NetWorkRequest(new DataCallBackNew() {

			@Override
			public void onSuccess(JSONArray d) {		
				// A null or empty result leaves the adapter and the list as they were, so no rows
				// are replaced.
				if(d!=null && d.length()>0){
					mDlxAdapter.bindData(d);
					mDlxAdapter.notifyDataSetChanged();
				}	
			}	
			
			@Override
			public void onS(JSONObject d) {
				
			}
			
			@Override
			public void onPreExecute() {
				super.onPreExecute();
				
			}
			
			@Override
			public void onFail(String errorCode, String msg) {
				super.onFail(errorCode, msg);
			}
			
		}).started(params);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.l_btn:
			finish();
			break;
		}
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The adapter's item at this position must be the row's JSONObject. optString gives "" for
		// any missing key, so absent fields reach the detail screen as empty strings, not nulls.
		JSONObject jsonObject=(JSONObject)parent.getItemAtPosition(position);
		Intent intent=new Intent();
		intent.setClass(PatientFuWuActivity.this, PatientFuWuDetilActivity.class);
		intent.putExtra("bespeak_status", jsonObject.optString("bespeak_status"));
		intent.putExtra("consultant_name", jsonObject.optString("consultant_name"));
		intent.putExtra("cost_pee", jsonObject.optString("cost_pee"));
		intent.putExtra("server_type", jsonObject.optString("server_type"));
		intent.putExtra("start_date", jsonObject.optString("start_date"));
		intent.putExtra("end_date", jsonObject.optString("end_date"));
		intent.putExtra("consultant_account", jsonObject.optString("consultant_account"));
		startActivity(intent);	
	}
	
	/**
	 * Row views are recycled through a ViewHolder kept in the view's tag. The three findViewById
	 * lookups run only when a new row is inflated, and recycled rows are refilled from the holder.
	 */
	private class DlxAdapter extends ArrayBaseAdapter{

		@SuppressWarnings("deprecation")
		@Override
		public View getView(int position, View converView, ViewGroup parent) {
			ViewHolder holder=null;
			if (converView==null) {
				converView=View.inflate(getApplication(), R.layout.list_fuwu_item, null);
				holder=new ViewHolder();
				holder.id_tv_time=(TextView)converView.findViewById(R.id.id_tv_time);
				holder.id_tv_num=(TextView)converView.findViewById(R.id.id_tv_num);
				holder.id_tv_name=(TextView)converView.findViewById(R.id.id_tv_name);
		
				converView.setTag(holder);
			}else
			{
				holder=(ViewHolder) converView.getTag();
			}
				JSONObject json= data.optJSONObject(position);
				// Only the first ten characters of "schedue_time" are shown. A shorter or missing
				// value ("" from optString) is shown as it is.
				String schedue_time = json.optString("schedue_time");
				holder.id_tv_time.setText(schedue_time.length() > 10 ? schedue_time.substring(0, 10) : schedue_time);
				holder.id_tv_num.setText(json.optString("server_type")+"服务");
				// When the name is empty, the account is shown through
				// GlobalUtils.getEncryPhoneNumber in place of the raw value. The detail screen
				// uses the same fallback.
				if(GlobalUtils.isEmpty(json.optString("consultant_name"))){
					holder.id_tv_name.setText(GlobalUtils.getEncryPhoneNumber(json.optString("consultant_account")));
				}else{
					holder.id_tv_name.setText(json.optString("consultant_name"));
				}
			return converView;
		}	
	}
	/**
	 * Holds one row's three TextViews so that a recycled row can be refilled without looking them
	 * up again.
	 */
	static class ViewHolder{
		TextView id_tv_time;
		TextView id_tv_num;
		TextView id_tv_name;
	}

}
