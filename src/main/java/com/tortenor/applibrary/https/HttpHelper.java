/*
 * A singleton that turns path-plus-parameter calls into HttpRequester requests and returns the
 * response body as a string. Each public method passes a method constant to send, which prefixes
 * the path with the base URL and picks the matching HttpRequester call. For map-based methods,
 * send first merges the shared topInfo entries into the parameters. Failures are printed and
 * reported as a null result instead of being thrown. setHtmlUrl and addTopInfo should come before
 * sending, because both values are read when a request is built.
 */
package com.tortenor.applibrary.https;

import android.content.Context;
import android.util.Log;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class HttpHelper {

    private static HttpHelper mInstance = null;
    private static Context mContext;
    /**
     * Starts empty, so until setHtmlUrl is called the servlet argument is used as the whole URL.
     */
    private String httpUrl = "";
    /**
     * Static, so the entries given to addTopInfo apply to every later map-based request until they
     * are replaced.
     */
    private static Map<String, String> topInfo;

    /**
     * The context is overwritten on every call, so the last caller's application context is held.
     */
    public synchronized static HttpHelper getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new HttpHelper();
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
     * post
     *
     * @param path
     * @param params
     * @return
     */
    public String sendPost(String path, Map<?, ?> params) {
        return send(HttpMethods.POST_METHODS, path, params);
    }

    public String sendGet(String path, Map<?, ?> params) {
        return send(HttpMethods.GET_METHODS, path, params);
    }

    /**
     * The JSON string is sent unchanged, and the topInfo entries are not added to it.
     */
    public String sendJson(String path, String json) {

        if(json!=null){
            Log.v("hanjiahu json",json);
        }
        return send(HttpMethods.JSON_METHODS, path, json);
    }

    public String sendDelete(String path, Map<?, ?> params) {
        return send(HttpMethods.DELETE_METHODS, path, params);
    }

    public String sendPut(String path, Map<?, ?> params) {
        return send(HttpMethods.PUT_METHODS, path, params);
    }

    /**
     * 上传文件
     *
     * @param servlet
     * @param path
     * @return
     */
    public String uploadFile(String servlet, String path) {
        HttpRequester request = new HttpRequester();
        request.setDefaultContentEncoding("utf-8");
        String urlString = this.httpUrl + servlet;
        HttpRespons hr = null;
        try {
            hr = request.uploadFile(urlString, path);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return hr == null ? null : hr.getContent();
    }

    private String send(String methods, String servlet, Object params) {

        String ret = null;
        HttpRespons hr = null;
        HttpRequester request = new HttpRequester();
        request.setDefaultContentEncoding("utf-8");
        // Plain concatenation with no separator, so the slash between the base URL and the servlet
        // must come from one side.
        String urlString = this.httpUrl + servlet;

        try {

            if (HttpMethods.GET_METHODS.equals(methods)) {// 读取
                Map<String, String> map = (Map<String, String>) params;

                // Merges topInfo into the caller's own map, so that map still holds those entries
                // after the call.
                itMap(map);
                hr = request.sendGet(urlString, map, null);

            } else if (HttpMethods.POST_METHODS.equals(methods)) {// 创建

                Map<String, String> map = (Map<String, String>) params;
                itMap(map);
                hr = request.sendPost(urlString, map, null);

            } else if (HttpMethods.JSON_METHODS.equals(methods)) {// json
                String json = (String) params;
                hr = request.sendJson(urlString, json, null);
            } else if (HttpMethods.DELETE_METHODS.equals(methods)) {//删除

                Map<String, String> map = (Map<String, String>) params;
                itMap(map);
                hr = request.sendDelete(urlString, map, null);

            } else if (HttpMethods.PUT_METHODS.equals(methods)) {// 更新
                Map<String, String> map = (Map<String, String>) params;
                itMap(map);
                hr = request.sendPut(urlString, map, null);
            }

        } catch (Exception e) {
            // Any failure, including a ClassCastException when params has the wrong type, leaves
            // hr null, so the result is null.
            e.printStackTrace();
        }
        if (hr != null) {
            if (hr.getContent() != null) {
                // Removes every CRLF pair from the body, so "{}\r\n" becomes "{}"; a lone \n or \r
                // is kept.
                ret = hr.getContent().replaceAll("\r\n", "");
            }
        }
        return ret;
    }

    /**
     * 发送请求URL
     *
     * @param path
     */
    public HttpRespons sendUrl(String path) {
        HttpRequester request = new HttpRequester();
        request.setDefaultContentEncoding("utf-8");
        HttpRespons hr = null;
        try {

            // The path is used as the full URL without the base prefix, and no parameters or
            // topInfo entries are sent.
            hr = request.sendGet(path, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return hr;
    }

    /**
     * Copies every topInfo entry into params, overwriting a parameter with the same key; does
     * nothing if either map is null.
     */
    private static void itMap(Map<String, String> params) {
        if (params != null && topInfo != null) {
            Set<String> set = topInfo.keySet();
            Iterator<String> iter = set.iterator();
            while (iter.hasNext()) {
                String key = iter.next();
                params.put(key, topInfo.get(key));
            }
        }
    }

    /**
     * 添加头信息
     * @param propertys
     */
    public void addTopInfo(Map<String, String> propertys){
        // Stores the given map itself, so later changes the caller makes to it show up in later
        // requests.
        topInfo = propertys;
    }
}
