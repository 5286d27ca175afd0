/*
 * Queries training videos through one JSON exchange, logging the request before sending and the
 * raw reply before parsing.
 */
package com.obsavo.doctor.service.impl;

import android.content.Context;

import com.tortenor.applibrary.data.ExtJsonForm;
import com.tortenor.applibrary.https.HttpHelper;
import com.tortenor.applibrary.json.Jackson;
import com.tortenor.applibrary.json.ParseJson;
import com.tortenor.applibrary.utils.LogUtils;
import com.obsavo.doctor.service.TrainingInformationService;

import java.util.Map;

public class TrainingInformationServiceImpl implements TrainingInformationService {

	@Override
	public ExtJsonForm queryTrainVedio(Context context, Map<String, Object> map) {
		LogUtils.i("=====>" + Jackson.getJSONObject(map).toString());
		HttpHelper http = HttpHelper.getInstance(context);
		String jsonString = http.sendJson("", Jackson.getJSONObject(map).toString());
		// The reply is logged before parsing, so the raw text is visible even if ParseJson cannot
		// read it.
		LogUtils.i("=====>" + jsonString);
		return ParseJson.parseJson(jsonString);
	}
}
