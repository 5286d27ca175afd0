/*
 * Implements the QR-code contract with one uniform request path. In every method the request map
 * is converted to JSON by Jackson and sent through the HttpHelper obtained from
 * getInstance(context). The reply string is then parsed by ParseJson into the returned
 * ExtJsonForm. The class holds no fields, so calls are independent of each other.
 */
package com.obsavo.doctor.service.impl;

import android.content.Context;

import com.tortenor.applibrary.data.ExtJsonForm;
import com.tortenor.applibrary.https.HttpHelper;
import com.tortenor.applibrary.json.Jackson;
import com.tortenor.applibrary.json.ParseJson;
import com.obsavo.doctor.service.QrCodeService;

import java.util.Map;

public class QrCodeServiceImpl implements QrCodeService {

	@Override
	public ExtJsonForm backQrOrderStatus(Context context,Map<String, Object> map) {
		String url = "";
		// A helper is obtained per call from the Context given by the caller.
		HttpHelper httpHelper = HttpHelper.getInstance(context);		
		// The reply arrives as the return value, so the method waits for the exchange before
		// parsing.
		String jsonString = httpHelper.sendJson(url, Jackson.getJSONObject(map).toString());
		// Parsing is left entirely to ParseJson; no field of the reply is checked here.
		return ParseJson.parseJson(jsonString);
	}

	@Override
	public ExtJsonForm queryDate(Context context,Map<String, Object> map) {
		String url = "";
		HttpHelper httpHelper = HttpHelper.getInstance(context);		
		String jsonString = httpHelper.sendJson(url, Jackson.getJSONObject(map).toString());
		return ParseJson.parseJson(jsonString);
	}

	@Override
	public ExtJsonForm generateQrcode(Context context,Map<String, Object> map) {
		String url = "";
		HttpHelper httpHelper = HttpHelper.getInstance(context);
		String jsonString = httpHelper.sendJson(url, Jackson.getJSONObject(map).toString());
		return ParseJson.parseJson(jsonString);
	}

	@Override
	public ExtJsonForm queryQrOrderStatus(Context context,Map<String, Object> map) {
		String url = "";
		HttpHelper httpHelper = HttpHelper.getInstance(context);
		String jsonString = httpHelper.sendJson(url, Jackson.getJSONObject(map).toString());
		return ParseJson.parseJson(jsonString);
	}

}
