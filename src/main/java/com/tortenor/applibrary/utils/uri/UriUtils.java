/*
 * Converts a Uri to a local File. File Uris and Uris without a scheme map straight to their path.
 * Content Uris are looked up through the ContentResolver's media DATA column. Any other scheme or
 * failed lookup yields null.
 */
package com.tortenor.applibrary.utils.uri;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.tortenor.applibrary.app.AppContext;

import java.io.File;

/**
 * Uri 与本地文件的转换。
 */
public class UriUtils {

    private UriUtils() {
    }

    /**
     * file:// 或无 scheme 的 Uri 直接取路径；content:// 查询媒体库的 DATA 列。取不到时返回 null。
     */
    public static File toFile(Uri uri) {
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        // A Uri with no scheme, such as one parsed from "/sdcard/a.jpg", is treated as a plain
        // path.
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            return uri.getPath() == null ? null : new File(uri.getPath());
        }
        if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            String[] projection = {MediaStore.Images.Media.DATA};
            Cursor cursor = null;
            try {
                cursor = AppContext.getContext().getContentResolver()
                        .query(uri, projection, null, null, null);
                // Only the first row is read; an empty result falls through to the final null.
                if (cursor != null && cursor.moveToFirst()) {
                    String path = cursor.getString(cursor.getColumnIndexOrThrow(projection[0]));
                    return path == null ? null : new File(path);
                }
            } catch (RuntimeException e) {
                return null;
            } finally {
                // Closing in finally covers every exit, including the returns inside the try.
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return null;
    }
}
