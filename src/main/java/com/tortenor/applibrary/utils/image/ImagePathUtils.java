/*
 * Builds output paths for compressed images under the app cache's compress folder, creating that
 * folder on demand.
 */
package com.tortenor.applibrary.utils.image;

import com.tortenor.applibrary.app.AppContext;

import java.io.File;

/**
 * 压缩后图片的存放路径：应用缓存目录下的 compress 目录。
 */
public class ImagePathUtils {

    private ImagePathUtils() {
    }

    /** 为原图 path 生成一个不重复的压缩目标路径，例如 .../cache/compress/1700000000000_a.jpg */
    public static String getTargetPath(String path) {
        File dir = new File(AppContext.getContext().getCacheDir(), "compress");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        String name = path == null ? "image.jpg" : new File(path).getName();
        // The millisecond prefix keeps repeated compressions of one file apart; a null path at
        // 1700000000000 becomes 1700000000000_image.jpg.
        return new File(dir, System.currentTimeMillis() + "_" + name).getAbsolutePath();
    }
}
