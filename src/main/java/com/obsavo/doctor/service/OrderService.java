/*
 * Two order queries, current and history, each taking a Context and a request map and returning
 * the reply parsed into an ExtJsonForm.
 */
package com.obsavo.doctor.service;

import android.content.Context;

import com.tortenor.applibrary.data.ExtJsonForm;

import java.util.Map;

public interface OrderService {

	/**
	 * 查询我的订单
	 */
	public ExtJsonForm getMyOrder(Context context, Map<String, Object> map);

	/**
	 * 查询我的历史订单
	 */
	public ExtJsonForm getOrderHistory(Context context, Map<String, Object> map);


}
