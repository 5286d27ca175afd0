/*
 * Lists one consultant's case-history entries and opens the editor for a tapped entry. onCreate
 * reads consultant_guid and wires the back button and the list. It then calls initData, which
 * requests the entries for that guid; a non-empty result is bound to the adapter and the list is
 * redrawn. Each row shows the case date with T replaced by a space, plus the case text cut to 20
 * characters. A tap passes the guid and the row's fields to PatientHistoryEditActivity, which
 * sends them back when the user saves.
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

import com.obsavo.doctor.R;
import com.obsavo.doctor.adapter.ArrayBaseAdapter;
import com.obsavo.doctor.net.DataCallBackNew;
import com.obsavo.doctor.net.NetWorkRequest;

import org.json.JSONArray;
import org.json.JSONObject;

public class PatientHistoryActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener{
	
	private ImageView mTitleLeftBtn;
	ListView list_view;
	
	private DlxAdapter mDlxAdapter;
	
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
		
		((TextView) findViewById(R.id.m_content)).setText("病历史");
				
		list_view = (ListView) findViewById(R.id.list_view);
		mDlxAdapter = new DlxAdapter();
		list_view.setAdapter(mDlxAdapter);
		list_view.setOnItemClickListener(this);
		
		// Entries are fetched only here, so coming back from the editor shows the list as it was
		// first loaded.
		initData();
	}
	
	private void initData(){
		// The first value is the same as in the save request in PatientHistoryEditActivity, which
		// sends EditData in place of GetData.
		Object[] params={"L0047","GetData","consultant_guid",consultant_guid};
		new NetWorkRequest(new DataCallBackNew() {

			@Override
			public void onSuccess(JSONArray d) {		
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
		JSONObject jsonObject=(JSONObject)parent.getItemAtPosition(position);
		Intent intent=new Intent();
		intent.setClass(PatientHistoryActivity.this, PatientHistoryEditActivity.class);
		// consultant_guid comes from this screen and the other three values come from the tapped
		// row. Missing row fields arrive as empty strings from optString.
		intent.putExtra("consultant_guid", consultant_guid);
		intent.putExtra("doctor_guid", jsonObject.optString("doctor_guid"));
		intent.putExtra("case_content", jsonObject.optString("case_content"));
		intent.putExtra("case_guid", jsonObject.optString("case_guid"));
		startActivity(intent);
	}
	
	private class DlxAdapter extends ArrayBaseAdapter{

		@SuppressWarnings("deprecation")
		@Override
		public View getView(int position, View converView, ViewGroup parent) {
			ViewHolder holder=null;
			if (converView==null) {
				converView=View.inflate(getApplication(), R.layout.list_item, null);
				holder=new ViewHolder();
				holder.id_tv_time=(TextView)converView.findViewById(R.id.id_tv_time);
				holder.id_tv_num=(TextView)converView.findViewById(R.id.id_tv_num);
				
				converView.setTag(holder);
			}else
			{
				holder=(ViewHolder) converView.getTag();
			}
				JSONObject json= data.optJSONObject(position);
				holder.id_tv_time.setText(json.optString("case_date").replace("T", " "));
				String case_content = json.optString("case_content");
				// For example, a 25-character text shows its first 20 characters followed by
				// "...". A text of 20 characters or fewer is shown in full.
				if(case_content.length()>20){
					holder.id_tv_num.setText(case_content.substring(0, 20)+"...");
				}else{
					holder.id_tv_num.setText(json.optString("case_content"));
				}
			return converView;
		}	
	}
	/**
	 * Holds one row's two TextViews so that a recycled row can be refilled without looking them up
	 * again.
	 */
	static class ViewHolder{
		TextView id_tv_time;
		TextView id_tv_num;
	}

}
