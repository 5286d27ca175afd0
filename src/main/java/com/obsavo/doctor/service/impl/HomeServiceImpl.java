/*
 * Runs the home query as one JSON exchange. Jackson turns the request map into JSON, HttpHelper
 * sends it, and ParseJson turns the reply into an ExtJsonForm.
 */
package com.obsavo.doctor.service.impl;

import android.content.Context;

import com.tortenor.applibrary.data.ExtJsonForm;
import com.tortenor.applibrary.https.HttpHelper;
import com.tortenor.applibrary.json.Jackson;
import com.tortenor.applibrary.json.ParseJson;
import com.tortenor.applibrary.utils.LogUtils;
import com.obsavo.doctor.service.HomeService;

import java.util.Map;

public class HomeServiceImpl implements HomeService {

	@Override
	public ExtJsonForm queryHome(Context context, Map<String, Object> map) {
		String url = "";
		HttpHelper httpHelper = HttpHelper.getInstance(context);		
		String jsonString = httpHelper.sendJson(url, Jackson.getJSONObject(map).toString());
		// Logged only after sendJson returns, so request and reply share one entry; the request
		// shown is a second conversion of the map, not the exact string that was sent.
		LogUtils.i("========>>>>" + Jackson.getJSONObject(map).toString() + "  \n   " + jsonString );
		return ParseJson.parseJson(jsonString);
	}
	

}
