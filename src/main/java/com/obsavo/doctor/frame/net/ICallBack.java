/*
 * Request callbacks: onPreExecute before sending, then success with JSON data, or onFail with code
 * and message.
 */
package com.obsavo.doctor.frame.net;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class ICallBack {
    public abstract void onPreExecute();

    public abstract void onS(JSONObject jsonObject);

    public abstract void onSuccess(JSONArray jsonArray);

    public abstract void onFail(String returnCode, String returnMessage);

}
