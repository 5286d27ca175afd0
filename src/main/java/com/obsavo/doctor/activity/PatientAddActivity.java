/*
 * Shows a list of patients through PatientInfoAdapter, with 1 as its third argument and the title
 * from R.string.add_patient. initPatientData fills mData with two fixed records before the adapter
 * is built, and the adapter receives that same list object. The only click handled is the back
 * button, which finishes the screen.
 */
package com.obsavo.doctor.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.obsavo.doctor.R;
import com.obsavo.doctor.adapter.PatientInfoAdapter;
import com.obsavo.doctor.entity.PatientInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加和查看患者 类名：PatientAddActivity
 */
public class PatientAddActivity extends BaseActivity implements View.OnClickListener {
	private ImageView mTitleLeftBtn;
	private ListView mPatientLV;
	private List<PatientInfo> mData;
	private PatientInfoAdapter mAdapter;

	/**
	 * Launches this screen for a result with the given request code.
	 */
	public static void startSelf(Activity fromActivity, int reqCode) {
		Intent intent = new Intent(fromActivity, PatientAddActivity.class);
		fromActivity.startActivityForResult(intent, reqCode);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_patient);

		mTitleLeftBtn = (ImageView) findViewById(R.id.l_btn);
		mTitleLeftBtn.setImageResource(R.drawable.ic_back_btn);
		mTitleLeftBtn.setVisibility(View.VISIBLE);
		mTitleLeftBtn.setOnClickListener(this);
		((TextView) findViewById(R.id.m_content)).setText(R.string.add_patient);

		mPatientLV = (ListView) findViewById(R.id.lv);
		// Must run before the adapter is created, so the adapter receives a non-null, filled list.
		initPatientData();
		if (mAdapter == null) {
			mAdapter = new PatientInfoAdapter(this, mData, 1);
		}
		mPatientLV.setAdapter(mAdapter);
	}

	// 初始化数据
	private void initPatientData() {
		// An existing list is cleared and reused, so a repeated call does not duplicate entries
		// and the adapter keeps the same list object.
		if (mData == null) {
			mData = new ArrayList<PatientInfo>();
		} else {
			mData.clear();
		}

		PatientInfo info1 = new PatientInfo(2, "华雄", "男",29,1,"预约时间：2015年10月02日 10:00",1);
		mData.add(info1);
		PatientInfo info2 = new PatientInfo(1, "华雄", "男",29,2,"预约时间：2015年10月03日 10:00",2);
		mData.add(info2);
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
