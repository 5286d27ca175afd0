/*
 * Converts between Jackson-mapped objects and org.json types. getList parses each array element
 * into the given class. getJSONObject writes an object as JSON text and reparses it as a
 * JSONObject. Errors are printed, not thrown.
 */
package com.tortenor.applibrary.json;

import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;
import org.json.JSONArray;
import org.json.JSONObject;

public class Jackson {

    /**
     * 解析成数组
     * @param jsonArray
     * @param <T>
     * @return
     */
    public static <T> List<T> getList(JSONArray jsonArray, Class<T> type) {
        List<T> list = new ArrayList<T>();
        try {
            ObjectMapper objectMapper = new ObjectMapper();
            // Unknown JSON fields are skipped instead of failing the element.
            objectMapper.getDeserializationConfig()
                    .set(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
            // A failure ends the loop, so the list holds only the elements before the bad one; a
            // null array gives an empty list.
            for (int i = 0; i < jsonArray.length(); i++) {
                T t = objectMapper.readValue(jsonArray.getString(i), type);
                list.add(t);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * 实体转换成jsonObject
     * @param object
     * @return
     */
    public static JSONObject getJSONObject(Object object) {
        JSONObject jsonObj = null;
        try {
            StringWriter sw = new StringWriter();
            ObjectMapper objectMapper = new ObjectMapper();
            objectMapper.writeValue(sw, object);
            jsonObj = new JSONObject(sw.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Null when writing or reparsing failed.
        return jsonObj;
    }
}
