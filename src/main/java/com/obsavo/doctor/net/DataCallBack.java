/*
 * Abstract callback that receives a JSON object on success and a notice before access starts.
 */
package com.obsavo.doctor.net;

import org.json.JSONObject;

public abstract class DataCallBack {

	/**
	 * 数据访问成功
	 */
	public abstract void onSuccess(JSONObject object);

	/**
	 * 预访问
	 */
	public abstract void onPreExecute();

}
