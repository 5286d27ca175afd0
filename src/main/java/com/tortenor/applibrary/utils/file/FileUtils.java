/*
 * Copies a file byte for byte to a target path, creating parent folders, and forwards target-path
 * computation to ImagePathUtils.
 */
package com.tortenor.applibrary.utils.file;

import com.tortenor.applibrary.utils.image.ImagePathUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 文件工具：压缩目标路径、复制文件。
 */
public class FileUtils {

    private FileUtils() {
    }

    /** 同 ImagePathUtils.getTargetPath */
    public static String getTargetPath(String path) {
        return ImagePathUtils.getTargetPath(path);
    }

    /** 复制文件，目标目录不存在时创建；成功返回 true */
    public static boolean copyFile(String sourcePath, String targetPath) {
        File target = new File(targetPath);
        File parent = target.getParentFile();
        if (parent != null && !parent.exists()) {
            // The mkdirs result is not checked; a failure shows up as an IOException when the
            // output is opened.
            parent.mkdirs();
        }
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(sourcePath);
            out = new FileOutputStream(target);
            byte[] buffer = new byte[8192];
            int len;
            // Reads 8 KB chunks until read returns -1; len can be smaller than the buffer, so only
            // len bytes are written.
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            // Both streams are closed on every path, including when opening the output failed.
            close(in);
            close(out);
        }
    }

    /**
     * Null-safe close that ignores close failures.
     */
    private static void close(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
