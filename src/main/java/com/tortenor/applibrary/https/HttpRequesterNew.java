package com.tortenor.applibrary.https;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * 按方法名发送请求：GET/DELETE 参数拼在地址后，POST/PUT/PATCH 参数作表单内容，headers 作请求头
 */
public class HttpRequesterNew extends HttpRequester {

    public HttpRespons send(String url, String method, Map<String, String> params, Map<String, String> headers) throws IOException {
        if (HttpMethods.GET_METHODS.equals(method)) {
            return sendGet(url, params, headers);
        } else if (HttpMethods.DELETE_METHODS.equals(method)) {
            return sendDelete(url, params, headers);
        } else if (HttpMethods.PUT_METHODS.equals(method)) {
            return sendPut(url, params, headers);
        } else if (HttpMethods.PATCH_METHODS.equals(method)) {
            // HttpURLConnection 不支持 PATCH：以 POST 发送并在头中注明方法
            Map<String, String> patchHeaders = new HashMap<String, String>();
            if (headers != null) {
                patchHeaders.putAll(headers);
            }
            patchHeaders.put("X-HTTP-Method-Override", HttpMethods.PATCH_METHODS);
            return sendPost(url, params, patchHeaders);
        }
        return sendPost(url, params, headers);
    }
}
