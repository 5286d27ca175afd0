/*
 * Checks for an update with one JSON exchange and logs both the outgoing JSON and the raw reply.
 */
package com.obsavo.doctor.service.impl;

import android.content.Context;

import com.tortenor.applibrary.data.ExtJsonForm;
import com.tortenor.applibrary.https.HttpHelper;
import com.tortenor.applibrary.json.Jackson;
import com.tortenor.applibrary.json.ParseJson;
import com.tortenor.applibrary.utils.LogUtils;
import com.obsavo.doctor.service.SoftService;

import java.util.Map;

public class SoftServiceImpl implements SoftService {

	@Override
	public ExtJsonForm checkUpdate(Context context, Map<String, Object> map) {
		// Logged before sending, so the request still appears in the log if sendJson throws.
		LogUtils.i("=====>" + Jackson.getJSONObject(map).toString());
		HttpHelper http = HttpHelper.getInstance(context);
		String jsonString = http.sendJson("", Jackson.getJSONObject(map).toString());
		LogUtils.i("=====>" + jsonString);
		return ParseJson.parseJson(jsonString);
	}
}
