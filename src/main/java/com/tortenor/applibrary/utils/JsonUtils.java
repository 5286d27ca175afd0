/*
 * Converts between JSON and objects. Parsing goes through GsonUtils, so the null-on-failure
 * behaviour is shared; serializing uses its own Gson instance.
 */
package com.tortenor.applibrary.utils;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * JSON 与对象互转（Gson）。
 */
public class JsonUtils {

    private static final Gson GSON = new Gson();

    private JsonUtils() {
    }

    /** 按 Type 解析；json 为空或格式不对时返回 null */
    public static <T> T fromJson(String json, Type type) {
        return GsonUtils.fromJson(json, type);
    }

    public static String toJson(Object object) {
        // Gson writes a null object as the text "null".
        return GSON.toJson(object);
    }
}
