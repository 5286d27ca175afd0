/*
 * Carries out the two order queries. Each method converts the request map to JSON, passes it to
 * HttpHelper.sendJson and returns ParseJson's ExtJsonForm built from the reply. No state is kept
 * between calls.
 */
package com.obsavo.doctor.service.impl;

import android.content.Context;

import com.tortenor.applibrary.data.ExtJsonForm;
import com.tortenor.applibrary.https.HttpHelper;
import com.tortenor.applibrary.json.Jackson;
import com.tortenor.applibrary.json.ParseJson;
import com.obsavo.doctor.service.OrderService;

import java.util.Map;

public class OrderServiceImpl implements OrderService {

	@Override
	public ExtJsonForm getMyOrder(Context context, Map<String, Object> map) {
		String url = "";
		HttpHelper httpHelper = HttpHelper.getInstance(context);		
		// The map becomes JSON text first, so its keys and values must be types that
		// Jackson.getJSONObject can convert.
		String jsonString = httpHelper.sendJson(url, Jackson.getJSONObject(map).toString());
		return ParseJson.parseJson(jsonString);
	}

	/**
	 * Same three steps as getMyOrder: serialize, send, parse.
	 */
	@Override
	public ExtJsonForm getOrderHistory(Context context, Map<String, Object> map) {
		String url = "";
		HttpHelper httpHelper = HttpHelper.getInstance(context);		
		String jsonString = httpHelper.sendJson(url, Jackson.getJSONObject(map).toString());
		return ParseJson.parseJson(jsonString);
	}

	

}
