package com.tortenor.applibrary.config;

/**
 * 调试开关：打开时打印调试日志（发布版关闭）
 */
public class DebugConfig {
    private static boolean debug = false;

    public static boolean isDebug() {
        return debug;
    }
}
