/*
 * Null-tolerant string checks and display formatting.
 */
package com.tortenor.applibrary.utils;

/**
 * 字符串工具。
 */
public class StringUtils {

    private StringUtils() {
    }

    /** null 或长度为 0 */
    public static boolean isEmpty(String s) {
        // Whitespace-only strings such as " " do not count as empty.
        return s == null || s.length() == 0;
    }

    public static boolean isNotEmpty(String s) {
        return !isEmpty(s);
    }

    /** 显示用：null 变成空串，其余原样 */
    public static String format(String s) {
        return s == null ? "" : s;
    }
}
