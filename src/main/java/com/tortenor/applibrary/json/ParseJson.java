package com.tortenor.applibrary.json;

import android.util.Log;

import com.tortenor.applibrary.data.ExtJsonForm;
import com.tortenor.applibrary.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 解析JSON的工具类
 */
public class ParseJson {

    /**
     * 解析普通JSON
     *
     * @param str =
     * @return
     */
    public static ExtJsonForm parseJson(String str) {
        // Returns null for a null, empty or non-object string; the exception is discarded.
        ExtJsonForm result = null;
        try {
            JSONBuilder<ExtJsonForm> test = new ExtJsonFormBuilder();
            result = test.build(new JSONObject(str));

        } catch (Exception e) {

        }
        return result;
    }

    /**
     * 解析JSON数组字符串为集合对象（ParseJson 方法）
     *
     * @param str = 字符串
     * @param cs  = 类对象
     * @return <T> 类型
     */
    public static <T> List<T> parseJsonArray(String str, Class<T> cs) {
        // On the first bad element the loop stops and earlier items are kept; never returns null.
        List<T> data = new ArrayList<T>();
        try {
            JSONArray json = new JSONArray(str);
            for (int i = 0; i < json.length(); i++) {
                // parseClass returns null on failure, so the list can hold null elements.
                T obj = ParseJson.parseClass(json.getString(i), cs);
                data.add(obj);
            }

        } catch (Exception ex) {
            // getMessage may be null, so it is turned into a string before logging.
            Log.i("INFO", String.valueOf(ex.getMessage()));
        }
        return data;
    }

    /**
     * 解析JSON数组字符串为集合对象（ParseJson 方法）
     *
     * @param str = 字符串
     * @param cs  = 类对象
     * @return <T> 类型
     */
    public static <T> ArrayList<T> parseJsonArrays(String str, Class<T> cs) {
        // Same as parseJsonArray but declares ArrayList as the return type.
        ArrayList<T> data = new ArrayList<T>();
        try {
            JSONArray json = new JSONArray(str);
            for (int i = 0; i < json.length(); i++) {
                T obj = ParseJson.parseClass(json.getString(i), cs);
                data.add(obj);
            }

        } catch (Exception ex) {
            Log.i("INFO", String.valueOf(ex.getMessage()));
        }
        return data;
    }

    /**
     * 根据json字符串解析成对象 ParseJson 方法
     *
     * @param str = json字符串
     * @param cs  = 类对象
     * @return<T>类型
     */
    public static <T> T parseClass(String str, Class<T> cs) {
        // Unknown properties are ignored; any other failure gives null instead of an exception.
        T value = null;
        try {
            ObjectMapper objectMapper = new ObjectMapper();
            objectMapper.getDeserializationConfig()
                    .set(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
            value = objectMapper.readValue(str, cs);

        } catch (Exception ex) {

            LogUtils.i("=====>" + ex.getMessage());
            ex.printStackTrace();
        }

        return value;
    }


}
