/*
 * Asks the system media scanner to index one file path.
 */
package com.tortenor.applibrary.utils;

import android.content.Context;
import android.media.MediaScannerConnection;

/**
 * 媒体库。
 */
public class MediaUtils {

    private MediaUtils() {
    }

    /** 通知媒体库扫描该文件，使其出现在相册中 */
    public static void scanFile(String path, Context context) {
        // A null MIME type array lets the scanner infer the type, and the null callback means
        // completion is not reported.
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
    }
}
