/*
 * Implements every account operation with the same three steps. The request map is serialized to
 * JSON by Jackson, sent through the HttpHelper returned by getInstance(context), and the reply
 * string is turned into an ExtJsonForm by ParseJson. The class keeps no fields, so nothing such as
 * a login state is stored here. Whatever a caller needs from a reply must be read from the
 * returned form.
 */
package com.obsavo.doctor.service.impl;

import android.content.Context;

import com.tortenor.applibrary.data.ExtJsonForm;
import com.tortenor.applibrary.https.HttpHelper;
import com.tortenor.applibrary.json.Jackson;
import com.tortenor.applibrary.json.ParseJson;
import com.obsavo.doctor.service.UserService;

import java.util.Map;

public class UserServiceImpl implements UserService {

	@Override
	public ExtJsonForm login(Context context,Map<String, Object> map) {
		String url = "";
		// The helper comes from the caller's Context on each call instead of being held by this
		// class.
		HttpHelper httpHelper = HttpHelper.getInstance(context);
		// The map is converted to JSON text, so its values must be types Jackson.getJSONObject can
		// handle; sendJson returns the reply body directly, so the call blocks until it arrives.
		String jsonString = httpHelper.sendJson(url, Jackson.getJSONObject(map).toString());
		// The reply goes to ParseJson unchanged; callers inspect the ExtJsonForm to learn the
		// outcome.
		return ParseJson.parseJson(jsonString);
	}

	@Override
	public ExtJsonForm logout(Context context,Map<String, Object> map) {
		// Same serialize, send and parse sequence as login.
		String url = "";
		HttpHelper httpHelper = HttpHelper.getInstance(context);
		String jsonString = httpHelper.sendJson(url, Jackson.getJSONObject(map).toString());
		return ParseJson.parseJson(jsonString);
	}

	@Override
	public ExtJsonForm queryRegisterCode(Context context, Map<String, Object> map) {
		String url = "";
		HttpHelper httpHelper = HttpHelper.getInstance(context);
		String jsonString = httpHelper.sendJson(url, Jackson.getJSONObject(map).toString());
		return ParseJson.parseJson(jsonString);
	}

	@Override
	public ExtJsonForm register(Context context, Map<String, Object> map) {
		String url = "";
		HttpHelper httpHelper = HttpHelper.getInstance(context);
		String jsonString = httpHelper.sendJson(url, Jackson.getJSONObject(map).toString());
		return ParseJson.parseJson(jsonString);
	}

	@Override
	public ExtJsonForm queryResetPwdCode(Context context, Map<String, Object> map) {
		// Code request and password reset are separate calls, and each sends only what the caller
		// places in its own map.
		String url = "";
		HttpHelper httpHelper = HttpHelper.getInstance(context);
		String jsonString = httpHelper.sendJson(url, Jackson.getJSONObject(map).toString());
		return ParseJson.parseJson(jsonString);
	}

	@Override
	public ExtJsonForm resetPwd(Context context, Map<String, Object> map) {
		String url = "";
		HttpHelper httpHelper = HttpHelper.getInstance(context);
		String jsonString = httpHelper.sendJson(url, Jackson.getJSONObject(map).toString());
		return ParseJson.parseJson(jsonString);
	}

	@Override
	public ExtJsonForm addFeedback(Context context, Map<String, Object> map) {
		String url = "";
		HttpHelper httpHelper = HttpHelper.getInstance(context);
		String jsonString = httpHelper.sendJson(url, Jackson.getJSONObject(map).toString());
		return ParseJson.parseJson(jsonString);
	}

	@Override
	public ExtJsonForm querMyDoctor(Context context, Map<String, Object> map) {
		String url = "";
		HttpHelper httpHelper = HttpHelper.getInstance(context);
		String jsonString = httpHelper.sendJson(url, Jackson.getJSONObject(map).toString());
		return ParseJson.parseJson(jsonString);
	}

	@Override
	public ExtJsonForm setDoctor(Context context, Map<String, Object> map) {
		String url = "";
		// As in every method here, the result reflects only the server's reply; no local data is
		// changed.
		HttpHelper httpHelper = HttpHelper.getInstance(context);
		String jsonString = httpHelper.sendJson(url, Jackson.getJSONObject(map).toString());
		return ParseJson.parseJson(jsonString);
	}

}
