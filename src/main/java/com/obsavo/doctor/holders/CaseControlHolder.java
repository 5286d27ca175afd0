/*
 * Binds a patient row to a list item with a round avatar and a name label. createViewHolder builds
 * a fresh holder with the application context, which is inflated from common_case_control_item and
 * wired by initView, then filled per row by fillData. The row data is never read: every row loads
 * one fixed image and shows a fixed label followed by its position.
 */
package com.obsavo.doctor.holders;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.tortenor.applibrary.base.BaseViewHolder;
import com.tortenor.applibrary.view.custom.CircleImageView;
import com.obsavo.doctor.DDXLApplication;
import com.obsavo.doctor.R;
import com.obsavo.doctor.entitys.PatientEntity;

public class CaseControlHolder extends BaseViewHolder<PatientEntity> {

	private CircleImageView userHand;
	private TextView tvName;

	public CaseControlHolder(Context mContext) {
		super(mContext);
	}

	@Override
	public int bindLayout() {
		return R.layout.common_case_control_item;
	}

	@Override
	public BaseViewHolder<PatientEntity> createViewHolder() {
        return new CaseControlHolder(DDXLApplication.getAppContext());
	}

	@Override
	public void initView(View view) {
		userHand = (CircleImageView) findViewById(R.id.userHand);
		tvName = (TextView) findViewById(R.id.tvName);
	}

	@Override
	public void fillData(PatientEntity rowData, int position) {
		
		/** 加载图片 */
        DDXLApplication.getInstance().getImageLoader().displayImage(
                "http://e.hiphotos.baidu.com/lvpics/h=800/sign=1d1cc1876a81800a71e5840e813533d6/5366d0160924ab185b6fd93f33fae6cd7b890bb8.jpg", userHand);
		
		tvName.setText("等待"+position);
	}

}
