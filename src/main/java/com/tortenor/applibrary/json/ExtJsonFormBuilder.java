/*
 * Builds an ExtJsonForm from a JSONObject by copying resultStatus, resultData and msg. Each value
 * is copied only when its key is present and not JSON null, so missing fields keep the form's
 * defaults.
 */
package com.tortenor.applibrary.json;

import com.tortenor.applibrary.data.ExtJsonForm;

import org.json.JSONObject;

public class ExtJsonFormBuilder extends JSONBuilder<ExtJsonForm> {

    @Override
    public ExtJsonForm build(JSONObject jsonObject) throws Exception {

        ExtJsonForm extJsonForm = new ExtJsonForm();
        if (jsonObject.has("resultStatus") && !jsonObject.isNull("resultStatus")) {
            // getInt throws when the value cannot be read as an int, and that exception passes to
            // the caller.
            extJsonForm.setResultStatus(jsonObject.getInt("resultStatus"));
        }
        if (jsonObject.has("resultData") && !jsonObject.isNull("resultData")) {
            extJsonForm.setResultData(jsonObject.getString("resultData"));
        }
        if (jsonObject.has("msg") && !jsonObject.isNull("msg")) {
            extJsonForm.setMsg(jsonObject.getString("msg"));
        }
        return extJsonForm;
    }

}
