/*
 * Finds the name of the calling process by matching its pid, with a file-based fallback.
 */
package com.tortenor.applibrary.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import java.io.FileInputStream;
import java.io.IOException;

/**
 * 进程信息。
 */
public class ProcessUtils {

    private ProcessUtils() {
    }

    /** 当前进程名：先查 ActivityManager，查不到时读 /proc/self/cmdline；都不行返回 null */
    public static String getProcessName(Context context) {
        int pid = Process.myPid();
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // getRunningAppProcesses can return null, hence the check; the list is fetched again for
        // the loop.
        if (manager != null && manager.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo info : manager.getRunningAppProcesses()) {
                if (info.pid == pid) {
                    return info.processName;
                }
            }
        }
        FileInputStream in = null;
        try {
            in = new FileInputStream("/proc/self/cmdline");
            // cmdline holds NUL-separated arguments; the first one, up to the first zero byte, is
            // the process name. Only the first 256 bytes are read.
            byte[] buffer = new byte[256];
            int len = in.read(buffer);
            int end = 0;
            // If read returns -1 on an empty file, len is negative and end stays 0, which gives
            // null.
            while (end < len && buffer[end] != 0) {
                end++;
            }
            // Example: the bytes of "app:push" followed by a zero byte give "app:push".
            return end > 0 ? new String(buffer, 0, end, "UTF-8").trim() : null;
        } catch (IOException e) {
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
