/*
 * Callback pair: a pre-request hook, then the parsed JSON object.
 */
package com.obsavo.doctor.frame.net;

import org.json.JSONObject;

public abstract  class DataCallBack {
    public abstract void onPreExecute();

    public abstract void onSuccess(JSONObject jsonObject);
}
