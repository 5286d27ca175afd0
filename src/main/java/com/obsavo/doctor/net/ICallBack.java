package com.obsavo.doctor.net;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Success arrives either as a JSONArray through onSuccess or as a single JSONObject through onS;
 * onFail carries the server code and message.
 */
public abstract class ICallBack {

	/**
	 * 数据访问成功
	 */
	public abstract void onSuccess(JSONArray array);

	/**
	 * 数据访问成功（对象形式的数据）
	 */
	public abstract void onS(JSONObject object);

	/**
	 * @param returnCode
	 *            返回码
	 * @param returnMsg
	 *            描述信息
	 */
	public abstract void onFail(String returnCode, String returnMsg);

	/**
	 * 预访问
	 */
	public abstract void onPreExecute();

}
