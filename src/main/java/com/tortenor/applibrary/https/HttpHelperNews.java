/*
 * A singleton that sends GET, POST, PUT, DELETE and PATCH requests through HttpRequesterNew and
 * returns the response body as a string. Each public method forwards to send, which joins the base
 * URL with the path. send then passes the parameter map along with the topInfo map from
 * setTopInfo. Unlike HttpHelper, topInfo here belongs to the instance and is handed to the
 * requester rather than merged into the parameters. The body also keeps its line breaks.
 */
package com.tortenor.applibrary.https;

import android.content.Context;

import com.tortenor.applibrary.utils.LogUtils;

import java.util.Map;

public class HttpHelperNews {

    private static HttpHelperNews mInstance = null;
    private static Context mContext;
    private String httpUrl = "";
    /**
     * Passed as the last argument of every request; it is null until setTopInfo is called.
     */
    private Map<String, String> topInfo;

    public synchronized static HttpHelperNews getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new HttpHelperNews();
        }
        mContext = context == null ? null : context.getApplicationContext();
        return mInstance;
    }

    /**
     * 加载URL
     *
     * @param url
     */
    public void setHtmlUrl(String url) {
        httpUrl = url;
    }


    /**
     * 设置头信息
     * @param topInfo
     */
    public void setTopInfo(Map<String, String> topInfo){
        this.topInfo = topInfo;
    }

    public String sendGet(String path, Object params) {
        return send(HttpMethods.GET_METHODS, path, params);
    }

    public String sendPost(String path, Object params) {
        return send(HttpMethods.POST_METHODS, path, params);
    }

    public String sendPut(String path, Object params) {
        return send(HttpMethods.PUT_METHODS, path, params);
    }

    public String sendDelete(String path, Object params) {
        return send(HttpMethods.DELETE_METHODS, path, params);
    }

    public String sendPatch(String path, Object params) {
        return send(HttpMethods.PATCH_METHODS, path, params);
    }


    private String send(String methods, String servlet, Object params) {

        String ret = null;
        HttpRespons hr = null;
        HttpRequesterNew request = new HttpRequesterNew();
        request.setDefaultContentEncoding("utf-8");
        String urlString = this.httpUrl + servlet;

        try {
            if (HttpMethods.GET_METHODS.equals(methods)) {// 读取

                // params must be a Map<String, String> or null; any other object throws a
                // ClassCastException here, and the catch below turns it into a null result.
                Map<String, String> map = (Map<String, String>) params;
                hr = request.send(urlString, HttpMethods.GET_METHODS, map,topInfo);

            } else if (HttpMethods.DELETE_METHODS.equals(methods)) {//删除

                Map<String, String> map = (Map<String, String>) params;
                hr = request.send(urlString, HttpMethods.DELETE_METHODS, map,topInfo);

            } else if (HttpMethods.PUT_METHODS.equals(methods)) {// 增加

                Map<String, String> map = (Map<String, String>) params;
                hr = request.send(urlString, HttpMethods.PUT_METHODS, map,topInfo);


            } else if (HttpMethods.POST_METHODS.equals(methods)) {// 修改

                Map<String, String> map = (Map<String, String>) params;

                hr = request.send(urlString, HttpMethods.POST_METHODS, map,topInfo);

            } else if (HttpMethods.PATCH_METHODS.equals(methods)) {// 修改

                Map<String, String> map = (Map<String, String>) params;
                hr = request.send(urlString, HttpMethods.PATCH_METHODS, map,topInfo);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        if (hr != null) {
            // The status code is logged for every response that came back, before the body is
            // checked.
            LogUtils.i("===>" + hr.getCode());
            if (hr.getContent() != null) {
                ret = hr.getContent();
            }
        }
        // Null if no branch matched, the request threw, or the response had no content.
        return ret;
    }


}
