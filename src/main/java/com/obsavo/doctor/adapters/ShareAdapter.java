/*
 * List adapter for the share panel on the library's BaseCommAdapter. Each row shows the entity's
 * icon resource and title, reusing convertView when the list supplies one.
 */
package com.obsavo.doctor.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obsavo.doctor.R;
import com.obsavo.doctor.entitys.UmengShareEntity;
import com.tortenor.applibrary.base.BaseCommAdapter;

/**
 * 分享面板的平台列表：图标与名称
 */
public class ShareAdapter extends BaseCommAdapter<UmengShareEntity> {
	private LayoutInflater inflater;

	public ShareAdapter(Context context) {
		inflater = LayoutInflater.from(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflated against the parent without attaching, so the row gets layout params suited
			// to that parent.
			convertView = inflater.inflate(R.layout.common_share_item, parent, false);
		}
		// Icon and title are set on every call, so a recycled row never keeps the previous
		// platform's icon.
		UmengShareEntity entity = getItem(position);
		((ImageView) convertView.findViewById(R.id.ivShareIcon)).setImageResource(entity.getImgId());
		((TextView) convertView.findViewById(R.id.tvShareName)).setText(entity.getTitle());
		return convertView;
	}
}
