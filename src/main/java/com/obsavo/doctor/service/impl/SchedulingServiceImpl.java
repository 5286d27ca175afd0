/*
 * Implements schedule querying, deletion and posting as JSON exchanges. Each method serializes the
 * caller's map with Jackson, sends it through HttpHelper.sendJson and returns the reply parsed by
 * ParseJson. Nothing is cached, so every call goes to the server again.
 */
package com.obsavo.doctor.service.impl;

import android.content.Context;

import com.tortenor.applibrary.data.ExtJsonForm;
import com.tortenor.applibrary.https.HttpHelper;
import com.tortenor.applibrary.json.Jackson;
import com.tortenor.applibrary.json.ParseJson;
import com.obsavo.doctor.service.SchedulingService;

import java.util.Map;

public class SchedulingServiceImpl implements SchedulingService {


	@Override
	public ExtJsonForm queryMySchedule(Context context, Map<String, Object> map) {
		String url = "";
		HttpHelper httpHelper = HttpHelper.getInstance(context);		
		String jsonString = httpHelper.sendJson(url, Jackson.getJSONObject(map).toString());
		return ParseJson.parseJson(jsonString);
	}

	@Override
	public ExtJsonForm deleteMyScheduleDate(Context context, Map<String, Object> map) {
		String url = "";
		// Deletion uses the same path as the query; what is removed depends only on the contents
		// of the map the caller supplies.
		HttpHelper httpHelper = HttpHelper.getInstance(context);		
		String jsonString = httpHelper.sendJson(url, Jackson.getJSONObject(map).toString());
		return ParseJson.parseJson(jsonString);
	}

	@Override
	public ExtJsonForm postMySchedule(Context context, Map<String, Object> map) {
		String url = "";
		HttpHelper httpHelper = HttpHelper.getInstance(context);		
		String jsonString = httpHelper.sendJson(url, Jackson.getJSONObject(map).toString());
		return ParseJson.parseJson(jsonString);
	}

	

}
