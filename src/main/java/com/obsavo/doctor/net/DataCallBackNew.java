package com.obsavo.doctor.net;

/**
 * Gives empty defaults for onPreExecute and onFail, so subclasses only need the two success
 * methods.
 */
public abstract class DataCallBackNew extends ICallBack {

	/**
	 * 预访问
	 */
	public void onPreExecute() {

	}

	/**
	 * @param returnCode
	 *            返回码
	 * @param returnMsg
	 *            描述信息
	 */
	public void onFail(String returnCode, String returnMsg) {

	}

}
