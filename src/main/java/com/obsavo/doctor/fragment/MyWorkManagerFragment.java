/*
 * Shows the doctor's schedule as one row per date, with the number of distinct start times on that
 * date. getData sends the request, and onS keeps the raw per-date response in obj. It then builds
 * {time, num} objects from it and binds them to DlxAdapter. Tapping a row looks that date's full
 * array up again in obj and passes it to SelectDateActivity. Pull-to-refresh re-runs getData, and
 * the refresh flag tells onS to close the layout's indicators.
 */
package com.obsavo.doctor.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.obsavo.doctor.DoctorApplication;
import com.obsavo.doctor.R;
import com.obsavo.doctor.activity.SelectDateActivity;
import com.obsavo.doctor.activity.SelectRiqiActivity;
import com.obsavo.doctor.adapter.ArrayBaseAdapter;
import com.obsavo.doctor.net.DataCallBackNew;
import com.obsavo.doctor.net.NetWorkRequest;
import com.obsavo.doctor.util.PullToRefreshLayout;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyWorkManagerFragment extends BaseFragment implements PullToRefreshLayout.OnRefreshListener,AdapterView.OnItemClickListener{
	
	PullToRefreshLayout mPullToRefreshLayout;
	ListView mListView;
	
	private JSONArray mJsonArray = null;
	/**
	 * Raw response from the last onS, keyed by date. onItemClick reads the full per-date array
	 * from here, and rows exist only after onS has set it.
	 */
	JSONObject obj;
	
	private DlxAdapter mDlxAdapter;
	
	Context mContext;
	
	/**
	 * Set by onRefresh and not cleared afterwards, so every later response also finishes the
	 * pull-to-refresh indicators.
	 */
	boolean refresh;
	
	TextView id_tv_chuzhen;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		View view = inflater.inflate(R.layout.frag_my_work_list, null);
		mContext = getActivity();
		
		// onClick below handles this button and opens SelectRiqiActivity.
		view.findViewById(R.id.id_tv_chuzhen).setOnClickListener(this);
		
		id_tv_chuzhen = (TextView) view.findViewById(R.id.id_tv_chuzhen);
		mPullToRefreshLayout = (PullToRefreshLayout) view.findViewById(R.id.refresh_view);
		mPullToRefreshLayout.setOnRefreshListener(this);
		mListView = (ListView) view.findViewById(R.id.content_view);
		mDlxAdapter = new DlxAdapter();
		mListView.setAdapter(mDlxAdapter);
		mListView.setOnItemClickListener(this);
		return view;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		mActivity.updateTitle(R.string.work_manager);
		getData();
	}
	
	public void getData(){
		// Positional request parameters: two leading strings, then the doctor_guid name and the
		// logged-in user's id from DoctorApplication.
		Object[] params  = new  Object[]{ "L0020","Doctor","doctor_guid",DoctorApplication.getInstance().getId()};
        new NetWorkRequest(new DataCallBackNew() {

			@Override
			public void onSuccess(JSONArray result) {
				
			}

			@Override
			public void onS(JSONObject result) {
				obj = result;
				// A null or empty response binds an empty array, so rows from an earlier load are
				// cleared rather than left on screen.
				if(result!=null&&result.length()>0){
					Iterator<String> de = result.keys();
					JSONArray tem = new JSONArray();
					// one entry per date, counting the distinct start times
					while (de.hasNext()) {
						String key =  de.next();
						// Every value in the response must be an array of entries; optJSONArray
						// returns null for any other value.
						JSONArray ja = result.optJSONArray(key);
						JSONObject job = new JSONObject();
						// The map works as a set, so duplicate start times count once. Entries at
						// 09:00, 09:00 and 14:00 give num 2, and a missing starttime counts as the
						// single value "".
						Map<String, String> map = new HashMap<String, String>();
						for(int i=0;i<ja.length();i++){
							try {
								map.put(ja.getJSONObject(i).optString("starttime"), "");
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
						try {
							job.put("time", key);
							job.put("num", map.size());
							tem.put(job);
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
					
					// Row order follows the JSONObject's key iteration, which org.json does not
					// guarantee to be sorted by date.
					mDlxAdapter.bindData(tem);
					mDlxAdapter.notifyDataSetChanged();
				} else {
					mDlxAdapter.bindData(new JSONArray());
					mDlxAdapter.notifyDataSetChanged();
				}
				if(refresh){
					mPullToRefreshLayout.loadmoreFinish(0);
					mPullToRefreshLayout.refreshFinish(0);
				}
			}
			
			@Override
			public void onPreExecute() {
				super.onPreExecute();
			}
			
			@Override
			public void onFail(String code, String msg) {
				if (getActivity() != null) {
					Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
				}
				super.onFail(code, msg);
			}
			
          }).started(params);
	}
	

	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch(v.getId()){
		case R.id.id_tv_chuzhen:
			Intent intent = new Intent();
			intent.setClass(getActivity(), SelectRiqiActivity.class);
			startActivity(intent);
			break;
		}
	}
	
	@Override
	public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
		refresh = true;
		getData();
	}

	@Override
	public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
		
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The item is one of the summary objects built in onS; its time field is the key back into
		// obj for the full list.
		JSONObject job = (JSONObject) parent.getItemAtPosition(position);
		JSONArray js = obj.optJSONArray(job.optString("time"));
		Intent intent = new Intent();
		intent.setClass(mContext, SelectDateActivity.class);
		Bundle b = new Bundle();
		// The date's array goes out twice, once in a shared application field and once as a string
		// extra.
		DoctorApplication.getInstance().paidan_js = js;
		b.putString("time", job.optString("time"));
		b.putString("jsonArray", js.toString());
		intent.putExtras(b);
		startActivity(intent);
	}

	
	static class ViewHolder {
		TextView id_tv_time;
		TextView id_tv_num;
	}
	
	/**
	 * Reuses row views through ViewHolder tags; data is the array handed over by bindData.
	 */
	private class DlxAdapter extends ArrayBaseAdapter {


		@Override
		public View getView(int position, View converView, ViewGroup parent) {
			ViewHolder holder = null;

			if (converView == null) {
				converView = View
						.inflate(mContext, R.layout.list_item, null);

				holder = new ViewHolder();

				holder.id_tv_time = (TextView) converView.findViewById(R.id.id_tv_time);
				holder.id_tv_num = (TextView) converView.findViewById(R.id.id_tv_num);
				converView.setTag(holder);
			} else {
				holder = (ViewHolder) converView.getTag();
			}
			
			JSONObject json = data.optJSONObject(position);
			holder.id_tv_time.setText(json.optString("time"));
			// Appends a "schedules" suffix to the count; num 2 shows as "2个排班".
			holder.id_tv_num.setText(json.optString("num")+"个排班");
			return converView;
		}

	}

	
}
