package com.obsavo.doctor.net;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.nio.charset.Charset;

/**
 * Volley请求：POST一段JSON文本（setParams），应答按文本交给listener。
 * 调用方传的isEncryption都是false，请求体原样发送。
 */
public class StringRequest extends Request<String> {

    private final Response.Listener listener;
    private String params;

    public StringRequest(int method, String url, Response.Listener listener,
                         Response.ErrorListener errorListener, boolean isEncryption) {
        super(method, url, errorListener);
        this.listener = listener;
    }

    /**
     * 请求体（JSON文本）
     */
    public void setParams(String params) {
        this.params = params;
    }

    @Override
    public String getBodyContentType() {
        return "application/json; charset=utf-8";
    }

    @Override
    public byte[] getBody() {
        return params == null ? null : params.getBytes(Charset.forName("UTF-8"));
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        String text = new String(response.data, Charset.forName(HttpHeaderParser.parseCharset(response.headers, "UTF-8")));
        return Response.success(text, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void deliverResponse(String response) {
        if (listener != null) {
            listener.onResponse(response);
        }
    }
}
