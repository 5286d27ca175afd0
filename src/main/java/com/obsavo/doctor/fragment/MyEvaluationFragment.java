/*
 * Lists the doctor's past service records. onActivityCreated sets the title and sends the same
 * Doctor.GetData request as the home screen, and the callback stores the whole result in mData for
 * the adapter to read. Unlike the home list, nothing is filtered by status. Each row shows the
 * client's name (or their account passed through GlobalUtils.getEncryPhoneNumber), sex, age and
 * consultation type, and an empty result or a failed request is reported with a toast.
 */
package com.obsavo.doctor.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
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

public class MyEvaluationFragment extends BaseFragment {
	private MyAdapter mAdapter;
	private ListView mEvaluationV;
	/**
	 * Shared with MyAdapter, which reads it directly; it is null until the first successful load,
	 * which gives zero rows.
	 */
	private JSONArray mData;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.frag_my_evaluation, null);
		mEvaluationV = (ListView) view.findViewById(R.id.lv);
		// The adapter is kept across view recreations, so a rebuilt view shows the last loaded
		// records at once.
		if (mAdapter == null) {
			mAdapter = new MyAdapter();
		}
		mEvaluationV.setAdapter(mAdapter);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		mActivity.updateTitle(R.string.my_fuwulishi);
		initData();
	}

	private void initData() {
		Object[] params = { "L0004", "Doctor.GetData", };

		new NetWorkRequest(new DataCallBackNew() {
			@Override
			public void onSuccess(JSONArray result) {
				// The result is stored even when empty or null, and notifyDataSetChanged runs in
				// both branches so the list clears; only the empty case adds the no-history toast.
				mData = result;
				if((result != null && result.length() > 0)){
					mAdapter.notifyDataSetChanged();
				}else {
					mAdapter.notifyDataSetChanged();
					if (getActivity() != null) {
						Toast.makeText(getActivity(), "没有服务历史记录", Toast.LENGTH_SHORT).show();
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
			public void onFail(String code, String msg) {
				// Skips the toast if the fragment has been detached by the time the request fails.
				if (getActivity() != null) {
					Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
				}
				super.onFail(code, msg);
			}
		}).started(params);
	}

	private class MyAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return mData != null ? mData.length(): 0;
		}

		@Override
		public Object getItem(int position) {
			Object o = null;
			try {
				// Returns null when the position is out of range, because JSONArray.get throws
				// JSONException there.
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
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(mActivity).inflate(R.layout.evaluation_list_item, null, false);
				holder.mNameV = (TextView) convertView.findViewById(R.id.name);
				holder.mSexV = (TextView) convertView.findViewById(R.id.sex);
				holder.mAgeV = (TextView) convertView.findViewById(R.id.age);
				holder.mOrderWayV = (TextView) convertView.findViewById(R.id.order_way);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			
			JSONObject e = mData.optJSONObject(position);
			if (GlobalUtils.isEmpty(e.optString("consultant_name"))) {
				holder.mNameV.setText(GlobalUtils.getEncryPhoneNumber(e
						.optString("consultant_account")));
			} else {
				holder.mNameV.setText(e.optString("consultant_name"));
			}
			
			// Sex and age are shown when present and cleared when missing.
			if(!GlobalUtils.isEmpty(e.optString("sex"))){
				holder.mSexV.setText(e.optString("sex"));
			} else {
				holder.mSexV.setText("");
			}
			
			if(!GlobalUtils.isEmpty(e.optString("nl"))){
				holder.mAgeV.setText(e.optString("nl")+"岁");
			} else {
				holder.mAgeV.setText("");
			}
			
			// The type string gets a fixed suffix appended, so an empty server_type shows the
			// suffix alone.
			holder.mOrderWayV.setText(e.optString("server_type")+"咨询");
			return convertView;
		}
		

	}

	private class ViewHolder {
		public TextView mSexV;
		public TextView mAgeV;
		public TextView mNameV;
		public TextView mOrderWayV;

	}
}
