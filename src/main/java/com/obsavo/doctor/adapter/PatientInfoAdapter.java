/*
 * Binds a list of PatientInfo records to patient_info_list_item rows and reuses row views through
 * a PatientInfoHolder kept as the view tag. The page mode given to the constructor decides which
 * extra widget a row turns on: the status label for the home list, or the add icon for the
 * add-patient list. A null list is treated as empty by getCount.
 */
package com.obsavo.doctor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obsavo.doctor.R;
import com.obsavo.doctor.entity.PatientInfo;

import java.util.List;

public class PatientInfoAdapter extends BaseAdapter implements AdapterView.OnItemClickListener{
	/**
	 * Values for the constructor's page argument. Any other value turns on neither the status
	 * label nor the add icon.
	 */
	public static final int HOME_FRAGMENT = 0;
	public static final int ADD_PATIENT_PAGE = 1;
	
	public static final int REQ_CODE = 20;
	private Context mContext;
	private List<PatientInfo> mData;
	private int mPage;
	
	public PatientInfoAdapter(Context context, List<PatientInfo> data, int page) {
		mContext = context;
		mData = data;
		mPage = page;
	}
	@Override
	public int getCount() {
		return mData != null ? mData.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return mData != null ? mData.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PatientInfoHolder holder;
		// A fresh row is inflated and its children are looked up once and cached in the holder, so
		// recycled rows skip findViewById.
		if(convertView == null){
			holder = new PatientInfoHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.patient_info_list_item, null, false);
			holder.mTypeV = (ImageView)convertView.findViewById(R.id.type);
			holder.mNameV = (TextView)convertView.findViewById(R.id.name);
			holder.mSexV = (TextView)convertView.findViewById(R.id.sex);
			holder.mAgeV = (TextView)convertView.findViewById(R.id.age);
			holder.mOrderWayV = (ImageView)convertView.findViewById(R.id.order_way);
			holder.mTimeV = (TextView)convertView.findViewById(R.id.order_time);
			holder.mStatusV = (TextView)convertView.findViewById(R.id.status);
			holder.mAddV = (ImageView)convertView.findViewById(R.id.add);
			convertView.setTag(holder);
		}else{
			holder = (PatientInfoHolder)convertView.getTag();
		}
		PatientInfo info = mData.get(position);
		// Only type 1 gets the first-type icon. Any other value, including the 0 left by
		// PatientInfo's no-arg constructor, shows the second icon.
		if(info.mTreatType == 1){
			holder.mTypeV.setImageResource(R.drawable.ic_patient_type_first);
		}else{
			holder.mTypeV.setImageResource(R.drawable.ic_patient_type_second);
		}
		holder.mNameV.setText(info.mName);
		holder.mSexV.setText(info.mSex);
		holder.mAgeV.setText(info.mAge+"岁");
		// Order way 1 shows the phone icon, and every other value shows the video icon.
		if(info.mOrderWay == 1){
			holder.mOrderWayV.setImageResource(R.drawable.ic_order_way_phone);
		}else{
			holder.mOrderWayV.setImageResource(R.drawable.ic_order_way_video);
		}
		holder.mTimeV.setText(info.mOrderTime);
		// Each branch only turns its own widget on and neither one hides the other, so what shows
		// also depends on the layout's defaults.
		if(mPage == HOME_FRAGMENT){
			if(holder.mStatusV.getVisibility() != View.VISIBLE){
				holder.mStatusV.setVisibility(View.VISIBLE);
			}
			// Status 1 is drawn as confirmed in the pressed-logout colour, and 0 or any other
			// value reads as pending in black.
			if(info.mStatus == 1){
				holder.mStatusV.setTextColor(mContext.getResources().getColor(R.color.btn_logout_pressed));
				holder.mStatusV.setText("已确认");
			}else{
				holder.mStatusV.setTextColor(mContext.getResources().getColor(android.R.color.black));
				holder.mStatusV.setText("待确认");
			}
		}else if(mPage == ADD_PATIENT_PAGE){
			if(holder.mAddV.getVisibility() != View.VISIBLE){
				holder.mAddV.setVisibility(View.VISIBLE);
			}
		}
		return convertView;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if(mData != null){
			PatientInfo info = mData.get(position);
		}
	}

}
