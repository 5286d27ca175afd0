package com.tortenor.applibrary.view.wheel;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * 滚轮视图适配器
 */
public interface WheelViewAdapter {
	// 获取适配器中的项目数
	public int getItemsCount();
	
	// 获取索引处的项目视图
	public View getItem(int index, View convertView, ViewGroup parent);
	
	// 获取一个空白项目查看
	public View getEmptyItem(View convertView, ViewGroup parent);
	
	// 注册数据更改时稍后调用的数据设置观察者
	public void registerDataSetObserver(DataSetObserver observer);
	
	// 注销数据更改时稍后调用的数据设置观察者
	public void unregisterDataSetObserver(DataSetObserver observer);
}
