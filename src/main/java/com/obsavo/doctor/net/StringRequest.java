/*
 * Adds nothing to the frame.net StringRequest. Its one constructor forwards all five arguments
 * unchanged, so code in the net package can build that request under this name.
 */
package com.obsavo.doctor.net;

import com.android.volley.Response;

/**
 * Volley请求（与frame.net.StringRequest相同）：POST一段JSON文本（setParams），应答按文本交给listener。
 */
public class StringRequest extends com.obsavo.doctor.frame.net.StringRequest {

    public StringRequest(int method, String url, Response.Listener listener,
                         Response.ErrorListener errorListener, boolean isEncryption) {
        super(method, url, listener, errorListener, isEncryption);
    }
}
