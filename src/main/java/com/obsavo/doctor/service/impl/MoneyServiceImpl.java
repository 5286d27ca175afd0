/*
 * Groups the wallet calls, all of which run the same round trip. Each one serializes the request
 * map to JSON with Jackson, sends it with sendJson through the HttpHelper from
 * getInstance(context), and parses the reply string into an ExtJsonForm with ParseJson. The class
 * declares no fields and implements no interface, so callers construct it directly, and any
 * instance behaves like any other.
 */
package com.obsavo.doctor.service.impl;

import android.content.Context;

import com.tortenor.applibrary.data.ExtJsonForm;
import com.tortenor.applibrary.https.HttpHelper;
import com.tortenor.applibrary.json.Jackson;
import com.tortenor.applibrary.json.ParseJson;

import java.util.Map;

/**
 * 我的钱包
 */
public class MoneyServiceImpl {
	
	/**
	 * 查询可提现金额
	 */
	public ExtJsonForm queryMyPocket(Context context, Map<String, Object> map){
		String url = "";
		// The helper is fetched on each call rather than kept in a field, so nothing carries over
		// between calls.
		HttpHelper http = HttpHelper.getInstance(context);
		// sendJson hands back the reply body as a String, so this method does not return until the
		// exchange finishes.
		String jsonString = http.sendJson(url, Jackson.getJSONObject(map).toString());
		// Whatever the server returned is passed unchanged to ParseJson; callers read success or
		// failure from the ExtJsonForm.
		return ParseJson.parseJson(jsonString);
	}
	
	/**
	 * Follows the same serialize, send and parse path as queryMyPocket.
	 */
	public ExtJsonForm setMyPocketAccount(Context context, Map<String, Object> map){
		String url = "";
		HttpHelper http = HttpHelper.getInstance(context);
		String jsonString = http.sendJson(url, Jackson.getJSONObject(map).toString());
		return ParseJson.parseJson(jsonString);
	}
	
	/**
	 * 提现
	 */
	public ExtJsonForm withdrawMyMonry(Context context, Map<String, Object> map){
		String url = "";
		HttpHelper http = HttpHelper.getInstance(context);
		String jsonString = http.sendJson(url, Jackson.getJSONObject(map).toString());
		return ParseJson.parseJson(jsonString);
	}
	
	/**
	 * 我的收入
	 */
	public ExtJsonForm queryMyIncome(Context context, Map<String, Object> map){
		String url = "";
		HttpHelper http = HttpHelper.getInstance(context);
		String jsonString = http.sendJson(url, Jackson.getJSONObject(map).toString());
		return ParseJson.parseJson(jsonString);
	}
	
	/**
	 * 我的提现
	 */
	public ExtJsonForm queryMyWithdraw(Context context, Map<String, Object> map){
		String url = "";
		HttpHelper http = HttpHelper.getInstance(context);
		String jsonString = http.sendJson(url, Jackson.getJSONObject(map).toString());
		return ParseJson.parseJson(jsonString);
	}
	
	
	/**
	 * 分享获取收入
	 */
	public ExtJsonForm queryShareInfo(Context context, Map<String, Object> map){
		String url = "";
		HttpHelper http = HttpHelper.getInstance(context);
		String jsonString = http.sendJson(url, Jackson.getJSONObject(map).toString());
		return ParseJson.parseJson(jsonString);
	}
	
	

}
