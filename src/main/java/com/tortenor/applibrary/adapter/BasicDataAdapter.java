/*
 * Builds each list row through a BaseViewHolder. A new row gets a fresh holder that inflates and
 * initialises the view and is stored as its tag. A recycled row reuses its tagged holder, and
 * fillData then binds the item either way.
 */
package com.tortenor.applibrary.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.tortenor.applibrary.base.BaseCommAdapter;
import com.tortenor.applibrary.base.BaseViewHolder;

/**
 * 通过BaseViewHolder创建、初始化并填充每一行的View
 * @param <T>
 */
@SuppressWarnings("unchecked")
public class BasicDataAdapter<T> extends BaseCommAdapter {
	
	private BaseViewHolder<T> viewHolder;
	
	public BasicDataAdapter(final BaseViewHolder<T> mViewHolder){
		this.viewHolder = mViewHolder;
	}
	
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// The field is overwritten on every getView call, so getViewHolder returns the holder
			// used most recently, not the one passed to the constructor.
			viewHolder=viewHolder.createViewHolder();
			convertView = viewHolder.inflateLayout();
			viewHolder.initView(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (BaseViewHolder<T>) convertView.getTag();
		}
		T rowData = (T) getItem(position);// 绑定数据源
		viewHolder.fillData(rowData,position);//数据、View填充
		return convertView;
	}
	
	
	
	public BaseViewHolder<T> getViewHolder() {
		return viewHolder;
	}

}
