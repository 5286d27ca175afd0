/*
 * Performs one server request in the background and keeps its outcome in fields that callers read
 * once the action reports completion. The body is the common parameter map from DDXLApplication
 * plus operationType and a one-element paras list, sent as JSON through HttpHelper. The reply is
 * parsed into an ExtJsonForm envelope. On status 200 its resultData is deserialized into D, either
 * as one object in data or as an array in list with its first element copied to data. Any failure
 * is stored as an exception, and a server message on a non-200 status is also kept in message.
 */
package com.obsavo.doctor.activitys.qrcode.network;

import android.app.Activity;
import android.util.Log;

import com.tortenor.applibrary.base.BaseAction;
import com.tortenor.applibrary.data.ExtJsonForm;
import com.tortenor.applibrary.https.HttpHelper;
import com.tortenor.applibrary.json.ParseJson;
import com.obsavo.doctor.DDXLApplication;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;

public class NetworkAction<D> extends BaseAction {
    /**
     * When null, the envelope is still checked but resultData is never deserialized.
     */
    private final Class<D> classD;
    private final String operate;
    private final Object params;

    private String message;

    private Throwable exception;
    private D data;
    private List<D> list;

    public NetworkAction(Activity context, Object params, Class<D> classD, String operate) {
        super(context);

        this.params = params;
        this.classD = classD;
        this.operate = operate;
    }

    @Override
    protected void doInbackground() {
        try {
            String requestStr = getRequestStr();
            Log.i("NetworkAction", "Request:" + requestStr);

            String response = HttpHelper.getInstance(context).sendJson("", requestStr);

            Log.i("NetworkAction", "Response:" + response);

            ExtJsonForm extJsonForm = ParseJson.parseJson(response);
            // A missing envelope sets only the exception, leaving message null so callers show no
            // Toast.
            if (extJsonForm == null) {
                exception = new Exception("网络错误，请稍后再试！");
                return;
            } else if (extJsonForm != null && extJsonForm.getResultStatus() != 200) {
                if (extJsonForm.getMsg() != null) {
                    message = extJsonForm.getMsg();
                } else {
                    // 网络错误
                    message = "网络错误，请稍后再试！";
                }
                exception = new Exception(message);
                return;
            }


            ObjectMapper objectMapper = new ObjectMapper();
            // Unknown JSON keys are ignored, so result objects may carry fields D does not
            // declare.
            objectMapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);

            if (classD == null) {
                return;
            }

            if (extJsonForm.getResultData() != null) {
                // Chooses by the first character: {"serverdate":"..."} fills data, while
                // [{...},{...}] fills list and data gets the first element; an empty array leaves
                // data null without an exception.
                if (extJsonForm.getResultData().startsWith("{")) {
                    data = objectMapper.readValue(extJsonForm.getResultData(), classD);
                } else {
                    list = objectMapper.readValue(extJsonForm.getResultData(), objectMapper.getTypeFactory().constructCollectionType(List.class, classD));
                    if (list != null && !list.isEmpty()) {
                        data = list.get(0);
                    }
                }
            } else {
                exception = new Exception("网络错误，请稍后再试！");
                return;
            }
        } catch (Throwable e) {
            // Any network, parse or mapping error is replaced by the generic message, and message
            // itself stays null.
            Log.i("NetworkAction", "Error:", e);
            exception = new Exception("网络错误，请稍后再试！");
        } finally {
            // Reached on every path, including the early returns, so update is always called once
            // the attempt ends.
            update(null);
        }
    }

    private String getRequestStr() throws IOException {
        Map<String, Object> param = DDXLApplication.getHttpComment();
        param.put("operationType", operate);
        if (params != null) {
            param.put("paras", Arrays.asList(params));
        } else {
            // Without params, paras still holds one element: an empty object written as {} because
            // FAIL_ON_EMPTY_BEANS is turned off below.
            param.put("paras", Arrays.asList(new Empty()));
        }
        ObjectMapper objectMapper = new ObjectMapper();
        objectMapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
        String requestStr = objectMapper.writeValueAsString(param);
        return requestStr;
    }

    @Override
    public D getData() {
        return data;
    }

    public List<D> getList() {
        return list;
    }

    public Throwable getException() {
        return exception;
    }

    public String getMessage() {
        return message;
    }

    private static class Empty {
    }

}
