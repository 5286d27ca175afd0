/*
 * Builds a JSON request envelope from a link, an operation and parameters, posts it through the
 * application's shared Volley queue, and routes the reply to a DataCallBackNew. started() calls
 * onPreExecute first. With no network it fails at once with code 900; otherwise it queues a POST.
 * The response listener reads the reply's "r" block and calls onSuccess, onS or onFail, while the
 * error listener maps Volley errors to codes. returnCode and returnMessage are instance state
 * written by all these paths, so a failure reports whatever values were stored last.
 */
package com.obsavo.doctor.net;

import android.content.Context;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Cache;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.obsavo.doctor.DoctorApplication;
import com.obsavo.doctor.util.Constant;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网络请求封装
 */
public class NetWorkRequest {

	/**
	 * Receives every outcome and must be non-null, because started() calls it before anything
	 * else.
	 */
	private DataCallBackNew dataCallBack;
	private Context mContext;
	/**
	 * Holds the parameters of the most recent started() call.
	 */
	private Object[] bodyParams;

	private static final String MODE_JSON = "json";
	/**
	 * 返回码
	 */
	private String returnCode = "904";
	/**
	 * 返回信息
	 */
	private String returnMessage = "非常抱歉，当前没有可用信息~";
	/**
	 * Endpoint for every POST; the one-argument constructor uses Constant.url.
	 */
	private String url = null;
	/**
	 * Optional; when null, requests are not tagged and cancel() does nothing.
	 */
	private Context ctx = null;
	/**
	 * Not changed within this class, so StringRequest always receives false from here.
	 */
	private boolean isEncryption = false;

	public NetWorkRequest(DataCallBackNew callBack, Context ctx, String url) {
		this.dataCallBack = callBack;
		this.ctx = ctx;
		this.url = url;
	}

	/**
	 * Has no context, so requests from an instance built this way cannot be dropped with cancel().
	 */
	public NetWorkRequest(DataCallBackNew callBack) {
		this(callBack, null, Constant.url);
	}

	/**
	 * Expects params[0] as link, params[1] as operation and then key/value pairs, e.g.
	 * started("L0010", "Op", "name", "x") sends p = [{"name":"x"}].
	 */
	public void started(Object... params) {
		// Runs before the connectivity check, so callers get onPreExecute even when the call fails
		// straight away.
		dataCallBack.onPreExecute();
		bodyParams = params;
		JSONObject requestBody = setRequestBody(params);
		String request = requestBody.toString();
		if (Constant.networkisConnected()) {
			// An empty body string fails with the stored code, which defaults to 904.
			if (request == null || "".equals(request)) {
				this.dataCallBack.onFail(returnCode, returnMessage);
				return;
			}
			StringRequest stringRequest = new StringRequest(Request.Method.POST, url, reponseListener, errorListener, isEncryption);
			if (ctx != null) {
				// The tag is the context's class name, so every request made from that class
				// shares one tag.
				stringRequest.setTag(ctx.getClass().getName());
			}
			stringRequest.setParams(request);
			// Replies are never served from the Volley cache.
			stringRequest.setShouldCache(false);

			DoctorApplication.getQueue().add(stringRequest);
		} else {
			// Overwrites the instance state, so later failures on this object start from 900
			// instead of 904.
			returnCode = "900";
			returnMessage = "当前网络不可用,请检查网络设置再用~";
			this.dataCallBack.onFail(returnCode, returnMessage);
		}
	}
	
	/**
	 * 拼装请求参数
	 */
	public static JSONObject setRequestBody(Object[] bodyParams) {
		// Stays null and is returned as null if any put throws JSONException.
		JSONObject header = null;
		JSONObject operation = new JSONObject();
		JSONArray body = new JSONArray();
		JSONObject ob = new JSONObject();// 请求参数容器
		try {
			// Fewer than two elements throws ArrayIndexOutOfBoundsException, which this method
			// does not catch.
			operation.put("link", bodyParams[0]);
			operation.put("operate", bodyParams[1]);
			// For link L0020 with operation Doctor.Update, the third element must be a JSONArray
			// and becomes "p" directly; any later elements are ignored.
			if ("L0020".equals((String) bodyParams[0]) && "Doctor.Update".equals((String) bodyParams[1])) {
				body = (JSONArray) bodyParams[2];
			} else {
				// Reads pairs from index 2: ("L1", "Op", "a", 1, "b", 2) gives {"a":1,"b":2}, and
				// a trailing key without a value throws. Keys must be Strings.
				for (int i = 2; i < bodyParams.length; i += 2) {
					if (i + 1 < bodyParams.length) {
						// 偶数位是key，奇数位是value
						ob.put((String) bodyParams[i], bodyParams[i + 1]);
					} else {
						throw new ArrayIndexOutOfBoundsException("传入的数组元素个数需成对出现");
					}
				}
				// All pairs go into one object inside an array, so a call with no pairs sends p =
				// [{}].
				body.put(ob);
			}
			JSONObject headerA = new JSONObject();
			headerA.put("id", DoctorApplication.getInstance().getId());
			headerA.put("cs", DoctorApplication.getInstance().getCs());
			header = new JSONObject();
			header.put("a", headerA);// 客户端公共参数
			header.put("o", operation);// 接口调用操作
			header.put("p", body);// 调用接口需传入的请求参数
			header.put("v", Constant.VERSION);
		} catch (JSONException e) {
			header = null;
		}
		return header;

	}

	Response.Listener reponseListener = new Response.Listener() {
		@Override
		public void onResponse(Object response) {
			JSONObject reponseJson = null;
			try {
				// A null response becomes the text "null", which fails to parse and ends in onFail
				// with the stored code.
				reponseJson = new JSONObject(String.valueOf(response));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			if (null != reponseJson) {
				// A missing or empty "r" object fails, with the same text passed as both code and
				// message.
				if (null != reponseJson.optJSONObject("r") && reponseJson.optJSONObject("r").length() > 0) {
					// optString returns "" for a missing "c", which is not "200" and so leads to
					// onFail.
					returnCode = reponseJson.optJSONObject("r").optString("c");
					returnMessage = reponseJson.optJSONObject("r").optString("m");
					String avcsign = reponseJson.optJSONObject("r").optString("avcsign");
					if (returnCode.equals("200")) {
						// 交易成功
						if (avcsign != null && !"".equals(avcsign)) {
							JSONArray ds = reponseJson.optJSONArray("d");
							JSONObject ob = new JSONObject();
							try {
								ob.put("avcsign", avcsign);
							} catch (JSONException e) {
								e.printStackTrace();
							}
							ds.put(ob);
							dataCallBack.onSuccess(ds);
						} else {// 其他请求
							JSONObject ob = reponseJson.optJSONObject("o");
							// The reply's "o" block decides the shape: for L0020/Doctor, "d" is
							// read as an object and passed to onS, and otherwise it is read as an
							// array.
							if ("L0020".equals(ob.optString("link")) && "Doctor".equals(ob.optString("operate"))) {
								dataCallBack.onS(reponseJson.optJSONObject("d"));
							} else {
								dataCallBack.onSuccess(reponseJson.optJSONArray("d"));
							}
						}

					} else {
						// 交易失败
						dataCallBack.onFail(returnCode, returnMessage);
					}
				} else {
					dataCallBack.onFail("没有找到数据", "没有找到数据");
				}
			} else {// 响应无法解析
				dataCallBack.onFail(returnCode, returnMessage);
			}
		}
	};

	/**
	 * Cancels every queued request tagged with this context's class name, including requests from
	 * other instances that use the same context class.
	 */
	public void cancel() {
		if (ctx != null) {
			DoctorApplication.getQueue().cancelAll(ctx.getClass().getName());
		}

	}

	/**
	 * Timeouts map to 901 and connection or network errors map to 900; any other error keeps the
	 * code and message stored last.
	 */
	Response.ErrorListener errorListener = new Response.ErrorListener() {
		@Override
		public void onErrorResponse(VolleyError volleyError) {
			if (volleyError instanceof TimeoutError) {
				returnCode = "901";
				returnMessage = "当前网络不佳,请稍后再试~";
			} else if (volleyError instanceof NoConnectionError
					|| volleyError instanceof NetworkError) {
				returnCode = "900";
				returnMessage = "当前网络不可用,请检查网络设置再用~";
			}
			dataCallBack.onFail(returnCode, returnMessage);
		}
	};

	/**
	 * Writes the request's content type, method, body, cache entry and headers to the LOGCAT log
	 * tag; an AuthFailureError from reading the body or headers is only printed.
	 */
	private void printRequestInfo(StringRequest stringRequest) {
		try {
			String contentType = stringRequest.getBodyContentType();
			int method = stringRequest.getMethod();
			// Decodes the body bytes with the platform's default charset.
			String body = new String(stringRequest.getBody());

			Log.i("LOGCAT", "contentType: " + contentType + " method: " + method);
			Log.i("LOGCAT", "body: " + body);
			Cache.Entry entry = stringRequest.getCacheEntry();
			String pw = "";
			String Entry = "";
			if (entry != null) {
				Entry += "etag: " + entry.etag + " ttl: " + entry.ttl + "\n";
				if (null != entry.data) {
					Entry += "  data: " + new String(entry.data);
				}
				Log.i("LOGCAT", "Entry: " + Entry);
				Map<String, String> reponseHeaders = entry.responseHeaders;
				if (null != reponseHeaders) {
					String key = "";
					String value = "";
					for (Map.Entry<String, String> map : reponseHeaders.entrySet()) {
						key = map.getKey();
						value = map.getValue();
						pw += " key: " + key + " value: " + value;
					}
					Log.i("LOGCAT", "reponseHeaders: " + pw);
				}
			}
			String headerPw = "";
			Map<String, String> headers = stringRequest.getHeaders();
			if (null != headers) {
				String headerKey = "";
				String headerValue = "";
				for (Map.Entry<String, String> map : headers.entrySet()) {
					headerKey = map.getKey();
					headerValue = map.getValue();
					headerPw += " key: " + headerKey + " value: " + headerValue;
				}
				Log.i("LOGCAT", "Headers: " + headerPw);
			}
		} catch (AuthFailureError e) {
			e.printStackTrace();
		}
	}

}
