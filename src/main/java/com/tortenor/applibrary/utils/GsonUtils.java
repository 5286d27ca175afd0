/*
 * Parses JSON through one shared Gson instance and turns empty or malformed input into null
 * instead of an exception.
 */
package com.tortenor.applibrary.utils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

/**
 * Gson 解析。
 */
public class GsonUtils {

    /**
     * Gson instances are thread-safe, so one static instance serves every caller.
     */
    private static final Gson GSON = new Gson();

    private GsonUtils() {
    }

    /** 按 Type 解析；json 为空或格式不对时返回 null */
    public static <T> T fromJson(String json, Type type) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            return GSON.fromJson(json, type);
        } catch (JsonParseException e) {
            return null;
        }
    }
}
