/*
 * Lists a doctor's income records, fetched by request L0004 "Monney.List" for the doctor_guid
 * extra that MyMoneyActivity sets. The reply array is kept in mData. MyAdapter draws from it and
 * the item-click listener reads the same index from it, so rows and clicks stay aligned. Tapping a
 * row copies that record's fields into extras for MyMoneyDetailActivity. The screen reuses the
 * activity_add_patient layout and the evaluation_list_item row layout under its own title.
 */
package com.obsavo.doctor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.obsavo.doctor.R;
import com.obsavo.doctor.net.DataCallBackNew;
import com.obsavo.doctor.net.NetWorkRequest;
import com.obsavo.doctor.util.GlobalUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyMoneyListActivity extends BaseActivity {
	private ListView mEvaluationV;
	private MyAdapter mAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_patient);
		// 左边按钮
		ImageView mBack = (ImageView) findViewById(R.id.l_btn);
		mBack.setImageResource(R.drawable.ic_back_btn);
		mBack.setVisibility(View.VISIBLE);
		mBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				MyMoneyListActivity.this.finish();
			}
		});

		// 标题
		((TextView) findViewById(R.id.m_content)).setText("累计收入");

		// 左边按钮
		ImageView mIvBack = (ImageView) findViewById(R.id.l_btn);
		mIvBack.setImageResource(R.drawable.ic_back_btn);
		mIvBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				MyMoneyListActivity.this.finish();
			}
		});

		// The adapter is set before any data arrives; getCount returns 0 while mData is null.
		mEvaluationV = (ListView) findViewById(R.id.lv);
		if (mAdapter == null) {
			mAdapter = new MyAdapter();
		}

		mEvaluationV.setAdapter(mAdapter);
		mEvaluationV.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// The list has no header, so position indexes mData directly.
				JSONObject json = mData.optJSONObject(position);
				Intent intent = new Intent(MyMoneyListActivity.this,
						MyMoneyDetailActivity.class);
				// optString gives "" for a missing key, so every extra is non-null for the detail
				// screen.
				intent.putExtra("time", json.optString("start_date"));
				intent.putExtra("order", json.optString("bespeak_guid"));
				intent.putExtra("server_type", json.optString("server_type"));
				intent.putExtra("cost", json.optString("cost_pee"));
				intent.putExtra("yshour", json.optString("yshour"));
				intent.putExtra("name", json.optString("consultant_name"));
				intent.putExtra("phone", json.optString("consultant_account"));

				MyMoneyListActivity.this.startActivity(intent);
			}
		});
		
		initData();
	}

	private void initData() {
		Object[] params = new Object[] { "L0004",// 模块号+函数号，决定了客户端要执行的业务
				"Monney.List",// 方法名
				"doctor_guid",
				getIntent().getStringExtra("doctor_guid"),
		};

		new NetWorkRequest(new DataCallBackNew() {

			@Override
			public void onS(JSONObject result) {
			}

			@Override
			public void onPreExecute() {
				super.onPreExecute();
			}

			@Override
			public void onSuccess(JSONArray result) {
				// Assigned before the emptiness check, so mData always holds the latest reply.
				mData = result;
				if (result != null && result.length() > 0) {
					mAdapter.notifyDataSetChanged();
				} else {
					// A null or empty reply shows this toast instead of refreshing the list.
					Toast.makeText(MyMoneyListActivity.this, "没有收入",
							Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onFail(String code, String msg) {
				Toast.makeText(MyMoneyListActivity.this, msg,
						Toast.LENGTH_SHORT).show();
				super.onFail(code, msg);
			}
		}).started(params);

	}

	private class MyAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return (mData != null) ? mData.length() : 0;
		}

		@Override
		public Object getItem(int position) {
			// Returns null for an index that mData cannot supply, because the JSONException is
			// dropped.
			Object o = null;
			try {
				o = mData.get(position);
			} catch (JSONException e) {
			}

			return o;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// Rows are recycled: the holder built on the first inflate is kept as the view's tag.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(MyMoneyListActivity.this)
						.inflate(R.layout.evaluation_list_item, null, false);
				// The row layout's name, sex, age and order_way views are reused for time, type,
				// age and money.
				holder.mTime = (TextView) convertView.findViewById(R.id.name);
				holder.mType = (TextView) convertView.findViewById(R.id.sex);
				holder.mAgeV = (TextView) convertView.findViewById(R.id.age);
				holder.mMoney = (TextView) convertView
						.findViewById(R.id.order_way);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			JSONObject e = mData.optJSONObject(position);

			String time = e.optString("start_date");
			if (GlobalUtils.isEmpty(time)) {
				holder.mTime.setText("");
			} else {
				// Keeps only the date part before "T"; for example, "yyyy-MM-ddTHH:mm:ss" becomes
				// "yyyy-MM-dd".
				holder.mTime.setText(time.substring(0, time.indexOf("T")));
			}

			// Type is shown when present and cleared otherwise.
			if (!GlobalUtils.isEmpty(e.optString("server_type"))) {
				// Appends "咨询" to the type text.
				holder.mType.setText(e.optString("server_type") + "咨询");
			} else {
				holder.mType.setText("");
			}
			holder.mMoney.setText(e.optString("cost_pee") + "元");
			// The age column has no income field to show, so it is always blank.
			holder.mAgeV.setText("");

			return convertView;
		}

	}

	private class ViewHolder {
		public TextView mType;
		public TextView mMoney;
		public TextView mTime;
		public TextView mAgeV;
	}

	/**
	 * Shared by the request callback, the adapter and the click listener; null until the first
	 * successful reply.
	 */
	private JSONArray mData;
}
