/*
 * Sends one POST through the application's Volley queue and reports the outcome to a
 * DataCallBackNew. started builds a JSON envelope with setRequestBody, shows the activity's
 * progress dialog, and enqueues a StringRequest tagged with the activity's class name.
 * reponseListener stops the dialog, parses the reply and calls onSuccess with its "list" array
 * when status is "200", otherwise onFail. errorListener maps timeouts and connection errors to
 * local codes. returnCode, returnMessage and bodyParams are fields shared by started and both
 * listeners, so one instance carries the state of its latest call.
 */
package com.obsavo.doctor.frame.net;

import android.content.Context;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Cache;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.Request.Method;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.tortenor.applibrary.base.BaseActivity;
import com.obsavo.doctor.DDXLApplication;
import com.obsavo.doctor.frame.Constant;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NetWorkRequest {

	/**
	 * Starts at 904; the listeners overwrite it and nothing resets it between calls on the same
	 * instance.
	 */
	private String returnCode = Constant.StatusCode.SC_REQUEST_ERROR;
	private String returnMessage = "";
	/**
	 * Passed to StringRequest; nothing here changes it from false.
	 */
	private boolean isEncryption = false;// 是否加密
	private String url = null;
	/**
	 * Stays null unless the context is a BaseActivity; then no dialog is shown, no tag is set and
	 * cancel does nothing.
	 */
	private BaseActivity mContext = null;;
	private DataCallBackNew dataCallBack;
	/**
	 * Arguments of the last started call, kept so the listeners can prefix logs with link and
	 * operate.
	 */
	private Object[] bodyParams;

	public NetWorkRequest(DataCallBackNew dataCallBack, Context context) {
		this(dataCallBack, context, Constant.base_url2);
	}

	public NetWorkRequest(DataCallBackNew dataCallBack, Context context,
                          String url) {
		this.dataCallBack = dataCallBack;
		if (context instanceof BaseActivity) {
			mContext = (BaseActivity) context;
		}
		this.url = url;
	}

	Response.Listener reponseListener = new Response.Listener() {

		@Override
		public void onResponse(Object response) {

			// Dismisses the dialog that started opened, before any callback runs.
			if (mContext != null) {
				mContext.stopProgressDialog();
			}

			JSONObject reponseJson = null;
			if (response != null) {
				try {
					if (String.valueOf(response) != null) {
						// The body arrives as Object and is parsed from its text; a parse error
						// leaves reponseJson null and leads to the failure branch below.
						reponseJson = new JSONObject(String.valueOf(response));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			if (reponseJson != null) {

				if (bodyParams != null && bodyParams[0] != null
						&& bodyParams[1] != null) {
					Log.i("reponseJson", bodyParams[0].toString() + ":"
							+ bodyParams[1].toString() + " "
							+ reponseJson.toString());
				} else {
					Log.i("reponseJson", reponseJson.toString());
				}
				// optString yields an empty string for a missing key, so a reply without "status"
				// gets an empty code and fails the "200" check.
				if (reponseJson.optString("status") != null) {
					returnCode = reponseJson.optString("status");
					returnMessage = reponseJson.optString("msg");
				} else {
                    returnMessage = "接口返回错误";
				}
                if (bodyParams != null && bodyParams[0] != null
                        && bodyParams[1] != null) {
                    Log.v("returnMessage", bodyParams[0].toString() + ":"
                            + bodyParams[1].toString() + " "
                            + returnMessage);
                } else {
                    Log.v("returnMessage", returnMessage);
                }

				// Example: {"status":"200","list":[...]} calls onSuccess with that array, or with
				// null if "list" is missing; {"status":"500","msg":"x"} calls onFail("500","x").
				if (returnCode.equals(Constant.StatusCode.SC_OK)) {
					dataCallBack.onSuccess(reponseJson.optJSONArray("list"));
				} else {
					dataCallBack.onFail(returnCode, returnMessage);
				}
			} else {
				if (bodyParams != null && bodyParams[0] != null
						&& bodyParams[1] != null) {
					Log.v("returnMessage", bodyParams[0].toString() + ":"
							+ bodyParams[1].toString() + " returnMessage == null");
				} else {
					Log.v("returnMessage", "returnMessage == null");
				}
				if (bodyParams != null && bodyParams[0] != null
						&& bodyParams[1] != null) {
					Log.w("reponseJson", bodyParams[0].toString() + ":"
									+ bodyParams[1].toString()
									+ " reponseJson == null");
				} else {
					Log.w("reponseJson", "reponseJson == null");
				}
				// Non-JSON reply: reports whatever the fields hold, 904 with an empty message on a
				// fresh instance.
				dataCallBack.onFail(returnCode, returnMessage);
			}

		}

	};

	Response.ErrorListener errorListener = new Response.ErrorListener() {

		@Override
		public void onErrorResponse(VolleyError volleyError) {

			// 获取错误信息
			if (volleyError instanceof TimeoutError) {
				returnCode = Constant.StatusCode.SC_TIMEOUT;
				returnMessage = Constant.StatusMsg.SC_TIMEOUT;
			} else if (volleyError instanceof NoConnectionError
					|| volleyError instanceof NetworkError) {
				returnCode = Constant.StatusCode.SC_NETWORK_DISCONNECT;
				returnMessage = Constant.StatusMsg.SC_NETWORK_DISCONNECT;
			}

			// Other Volley errors leave both fields unchanged, so onFail gets the values from
			// earlier in this instance.
			dataCallBack.onFail(returnCode, returnMessage);

		}

	};

	/**
	 * Example: ("User","login","name","a") gives
	 * {"link":"User","operate":"login","paras":[{"name":"a"}],"version":VERSION}. Keys at even
	 * indices from 2 must be Strings, or the cast throws ClassCastException.
	 */
	public static JSONObject setRequestBody(Object[] params) {
		JSONArray body = new JSONArray();
		JSONObject header = new JSONObject();
		JSONObject ob = new JSONObject();
		try {
			header.put("link", params[0]);
			header.put("operate", params[1]);
			int idx = 2;
			while (idx < params.length) {
				// With an odd count, e.g. three items, idx 2 gives 3 >= 3 and this throws; it is
				// not caught here, so it reaches the caller of started.
				if ((idx + 1) >= params.length) {
					throw new ArrayIndexOutOfBoundsException("传入的数组元素个数需成对出现");
				}
				ob.put((String) params[idx], params[idx + 1]);
				idx += 2;
			}
			// All pairs share one object, wrapped in a one-element array under "paras".
			body.put(ob);
			header.put("paras", body);
			header.put("version", Constant.VERSION);
		} catch (JSONException ex) {
			// Returns null when org.json rejects a value, such as a NaN or infinite number.
			header = null;
		} 
		return header;
	}

	/**
	 * 发起请求
	 * 
	 * @param params
	 *            前两个为 link 和 operate，其后为成对的键值
	 */
	public void started(Object... params) {

		// The dialog opens and onPreExecute runs before the body is built or the network is
		// checked.
		if (mContext != null) {
			mContext.startProgressDialog();
		}
		dataCallBack.onPreExecute();

		// Stored before building so both listeners can log link and operate later.
		bodyParams = params;
		JSONObject json = setRequestBody(params);
		String requestBody = json.toString();
		if (bodyParams != null && bodyParams[0] != null
				&& bodyParams[1] != null) {
			Log.d("params", bodyParams[0].toString() + ":"
					+ bodyParams[1].toString() + " " + requestBody);
		} else {
			Log.d("params", requestBody);
		}

		// Offline is reported as 900 through onFail without enqueuing anything.
		if (!Constant.networkIsConnected()) {
			returnCode = Constant.StatusCode.SC_NETWORK_DISCONNECT;
			returnMessage = Constant.StatusMsg.SC_NETWORK_DISCONNECT;
			dataCallBack.onFail(returnCode, returnMessage);
			return;
		}

		if (requestBody != null && !"".equals(requestBody)) {
			StringRequest stringRequest = new StringRequest(Method.POST, url,
					reponseListener, errorListener, isEncryption);

			// 可以用来区分Tag的字段，加入此字段可用于取消特定网络请求
			if (mContext != null) {
				// cancel passes the same class name as the tag to cancelAll.
				stringRequest.setTag(mContext.getClass().getName());
			}

			// 设置请求参数
			stringRequest.setParams(requestBody);

			// 设置为false表示不缓存
			stringRequest.setShouldCache(false);

			// Queued on the application-wide queue; the result arrives through the two listeners.
			DDXLApplication.getQueue().add(stringRequest);
		} else {
			dataCallBack.onFail(returnCode, returnMessage);
		}
	}

	/**
	 * 取消当前页所有请求
	 */
	public void cancel() {
		// 取消该页面中所有的网络请求
		if (mContext != null) {
			// Cancels the queued requests tagged with this activity's class name, from this or any
			// other instance that set the same tag.
			DDXLApplication.getQueue().cancelAll(mContext.getClass().getName());
		}
	}

	/**
	 * Logs at verbose level the content type, method, body, any cache entry with its headers, and
	 * the request headers; getBody and getHeaders may throw AuthFailureError, which is caught and
	 * printed.
	 */
	private void printRequestInfo(StringRequest stringRequest) {
		try {
			// 打印contentType和method，查看是否设置成功
			String contentType = stringRequest.getBodyContentType();
			int method = stringRequest.getMethod();
			// Decodes the body bytes with the platform default charset.
			String body = new String(stringRequest.getBody());
			Log.v("LOGCAT", "contentType: " + contentType + " method: "
					+ method);

			// 打印要post的数据
			Log.v("LOGCAT", "body: " + body);

			// 打印Volley 存储在缓存中的实体
			String entrystr = "";
			Cache.Entry entry = stringRequest.getCacheEntry();
			if (entry != null) {
				entrystr = "etag: " + entry.etag + " ttl: " + entry.ttl + "\n";
				if (entry.data != null) {
					entrystr += "  data: " + new String(entry.data);
				}
				Log.v("LOGCAT", "Entry: " + entrystr);

				Map<String, String> reponseHeader = entry.responseHeaders;

				String reponseHeaders = "";

				if (reponseHeader != null) {
					for (Map.Entry<String, String> map : reponseHeader
							.entrySet()) {
						reponseHeaders += " key: " + map.getKey() + " value: "
								+ map.getValue();
					}

					Log.v("LOGCAT", "reponseHeaders: " + reponseHeaders);
				}
			}

			// 打印post附加的头部信息
			String headerstr = "";
			Map<String, String> headers = stringRequest.getHeaders();

			if (headers != null) {
				for (Map.Entry<String, String> map : headers.entrySet()) {
					headerstr += " key: " + map.getKey() + " value: "
							+ map.getValue();
				}

				Log.v("LOGCAT", "Headers: " + headerstr);
			}

		} catch (AuthFailureError e) {
			e.printStackTrace();
		}
	}

}
