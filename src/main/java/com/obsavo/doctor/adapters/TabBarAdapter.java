/*
 * Draws one tab per TabBarEntity with its name and an icon. The tab at selectPosition gets its
 * selected icon and every other tab its normal one. Rows are reused through a ViewHolder in the
 * view tag, and setSelectPosition redraws the bar through notifyDataSetChanged.
 */
package com.obsavo.doctor.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tortenor.applibrary.base.BaseCommAdapter;
import com.tortenor.applibrary.data.TabBarEntity;
import com.obsavo.doctor.R;

public class TabBarAdapter extends BaseCommAdapter<TabBarEntity> {

	private LayoutInflater inflater;
	private Context context;
	/**
	 * It defaults to 0, so the first tab shows as selected before any call to setSelectPosition.
	 */
	private int selectPosition = 0;

	public TabBarAdapter(Context context) {
		inflater = LayoutInflater.from(context);
		this.context = context;
	}

	public void setSelectPosition(int selectPosition) {
		this.selectPosition = selectPosition;
		// Without this call the icons would keep their old selected state until the list redrew
		// for some other reason.
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder vh = null;
		if (convertView == null) {
			vh = new ViewHolder();
			convertView = inflater.inflate(R.layout.common_tabbar_item, null);
			vh.tabImg = (ImageView) convertView.findViewById(R.id.tabImg);
			vh.tabName = (TextView) convertView.findViewById(R.id.tabName);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		TabBarEntity entity = (TabBarEntity) getItem(position);
		if(entity!=null) {
			// A null name shows as empty text.
			vh.tabName.setText(entity.getName()==null?"":entity.getName());
			if(selectPosition==position) {
				vh.tabImg.setImageResource(entity.getResIdSelect());
			}else {
				vh.tabImg.setImageResource(entity.getResId());
			}
		}

		return convertView;
	}

	private final class ViewHolder {
		private ImageView tabImg;
		private TextView tabName;
	}
}
