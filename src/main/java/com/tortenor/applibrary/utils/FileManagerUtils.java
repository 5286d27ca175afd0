/*
 * Keeps one lazily created instance that reports the app's external files directory and empties
 * folders recursively.
 */
package com.tortenor.applibrary.utils;

import com.tortenor.applibrary.base.BaseApplication;

import java.io.File;

/**
 * 应用文件目录管理
 */
public class FileManagerUtils {
    private static FileManagerUtils instance;

    /**
     * Synchronized, so concurrent first calls still create only one instance.
     */
    public static synchronized FileManagerUtils getInstance() {
        if (instance == null) {
            instance = new FileManagerUtils();
        }
        return instance;
    }

    /**
     * 应用在存储卡上的文件目录
     */
    public String getAppPath() {
        return BaseApplication.getAppContext().getExternalFilesDir(null).getAbsolutePath();
    }

    /**
     * 删除目录中的全部内容
     */
    public void delFolder(String path) {
        // listFiles returns null when the path is not a directory or can't be read, and the method
        // then returns without deleting anything.
        File[] files = new File(path).listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                // Children go first because File.delete fails on a non-empty directory; the folder
                // at path itself is kept.
                delFolder(file.getAbsolutePath());
            }
            file.delete();
        }
    }
}
