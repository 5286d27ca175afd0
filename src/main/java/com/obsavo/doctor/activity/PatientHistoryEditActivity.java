/*
 * Edits one case-history entry and saves it. onCreate reads three guids and the current text from
 * the extras, fills the text box and shows a save button. Tapping save with a non-empty box calls
 * initData. It sends the edited text, the current time from DataTime.getalldate and the three
 * guids, then shows a toast and closes on success. The back button closes without saving.
 */
package com.obsavo.doctor.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.obsavo.doctor.R;
import com.obsavo.doctor.net.DataCallBackNew;
import com.obsavo.doctor.net.NetWorkRequest;
import com.obsavo.doctor.util.DataTime;

import org.json.JSONArray;
import org.json.JSONObject;

public class PatientHistoryEditActivity extends BaseActivity implements View.OnClickListener{
	
	private ImageView mTitleLeftBtn;	
	TextView r_text;
	EditText id_et;
	
	String consultant_guid = "";
	String doctor_guid = "";
	String case_content = "";
	String case_guid = "";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.edit_layout);
		
		consultant_guid = getIntent().getExtras().getString("consultant_guid");
		doctor_guid = getIntent().getExtras().getString("doctor_guid");
		case_content = getIntent().getExtras().getString("case_content");
		case_guid = getIntent().getExtras().getString("case_guid");
		
		mTitleLeftBtn = (ImageView) findViewById(R.id.l_btn);
		mTitleLeftBtn.setImageResource(R.drawable.ic_back_btn);
		mTitleLeftBtn.setVisibility(View.VISIBLE);
		mTitleLeftBtn.setOnClickListener(this);
		
		((TextView) findViewById(R.id.m_content)).setText("病历史");
		
		r_text = (TextView) findViewById(R.id.r_text);
		r_text.setText("保存");
		r_text.setVisibility(View.VISIBLE);
		r_text.setOnClickListener(this);
		
		id_et = (EditText) findViewById(R.id.id_et);
		id_et.setText(case_content);
		
	}

	/**
	 * The text is read from the box at call time, so the request carries what the user typed, not
	 * the case_content that arrived in the extras.
	 */
	private void initData(){
		Object[] params={"L0047","EditData","consultant_guid",consultant_guid,"case_guid",case_guid,"doctor_guid",doctor_guid,
				"case_content",id_et.getText().toString(),"case_date",DataTime.getalldate()};
		new NetWorkRequest(new DataCallBackNew() {

			@Override
			public void onSuccess(JSONArray d) {		
					Toast.makeText(PatientHistoryEditActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
					finish();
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
				// On failure the screen stays open with the edit intact, and handling is left to
				// DataCallBackNew.onFail.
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
		case R.id.r_text:
			// An empty box is refused with a toast and nothing is sent. Text made only of spaces
			// counts as non-empty and is saved.
			if(id_et.getText().toString()!=null&&!"".equals(id_et.getText().toString())){
				initData();
			}else{
				Toast.makeText(PatientHistoryEditActivity.this, "请输入病历史", Toast.LENGTH_SHORT).show();
			}
			break;
		}
	}

}
