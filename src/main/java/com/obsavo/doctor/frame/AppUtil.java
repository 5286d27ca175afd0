/*
 * Static helpers for presence checks on objects, reading JSON strings with null turned into an
 * empty string, and building image loader options.
 */
package com.obsavo.doctor.frame;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

import org.json.JSONObject;

import java.util.Collection;
import java.util.Map;

/**
 * 通用工具
 */
public class AppUtil {

    /**
     * 对象可用：非空，且字符串、集合、Map不为空
     */
    public static boolean isInvalide(Object object) {
        // Returns true for usable values. Null gives false, and so does an empty string,
        // collection or map. Any other object gives true, including an empty array.
        if (object == null) {
            return false;
        }
        if (object instanceof CharSequence) {
            return ((CharSequence) object).length() > 0;
        }
        if (object instanceof Collection) {
            return !((Collection<?>) object).isEmpty();
        }
        if (object instanceof Map) {
            return !((Map<?, ?>) object).isEmpty();
        }
        return true;
    }

    /**
     * 图片加载参数：加载中、地址为空、加载失败时都显示resId
     */
    public static DisplayImageOptions getDisplayImageOptions(int resId) {
        // The one resId serves as placeholder for all three states, and caching is enabled both in
        // memory and on disk.
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(resId)
                .showImageForEmptyUri(resId)
                .showImageOnFail(resId)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
    }

    /**
     * 去掉空值：null或"null"变为""，其余原样
     */
    public static String deleteNull(String value) {
        return value == null || "null".equals(value) ? "" : value;
    }

    /**
     * 取JSON字段的字符串，缺失、null或"null"时为""
     */
    public static String optDeleteNull(JSONObject object, String key) {
        // org.json isNull is true for a missing key or a JSON null, and deleteNull also clears the
        // literal text "null", so {} and {"a":"null"} both give "" for key a.
        return object == null || object.isNull(key) ? "" : deleteNull(object.optString(key));
    }
}
