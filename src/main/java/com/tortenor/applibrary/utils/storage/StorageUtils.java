/*
 * Resolves the directory for a StorageType under the app's external files dir, falls back to
 * internal files when that is unavailable, and creates the directory before returning it.
 */
package com.tortenor.applibrary.utils.storage;

import android.content.Context;

import com.tortenor.applibrary.app.AppContext;

import java.io.File;

/**
 * 应用的存储目录：优先外部私有目录，没有时用内部 files 目录。
 */
public class StorageUtils {

    private StorageUtils() {
    }

    /** 返回该类型的目录（已创建），以 / 结尾，调用方直接拼接文件名 */
    public static String getDirectory(StorageType type) {
        Context context = AppContext.getContext();
        File root = context.getExternalFilesDir(null);
        if (root == null) {
            root = context.getFilesDir();
        }
        // TYPE_MIN's empty path resolves to the root itself.
        File dir = new File(root, type.getPath());
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // For example, TYPE_THUMB_IMAGE gives ".../files/thumb/", so callers append a file name
        // directly.
        return dir.getAbsolutePath() + "/";
    }
}
