/*
 * Extends the framework AppUtil with a strict empty-string check, JPEG-to-Base64 encoding of
 * bitmaps, and a blocking raw-byte HTTP POST that always returns text.
 */
package com.obsavo.doctor.util;

import android.graphics.Bitmap;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 通用工具（isInvalide、getDisplayImageOptions见frame.AppUtil），另有空串判断、图片转码和上传
 */
public class AppUtil extends com.obsavo.doctor.frame.AppUtil {

    /**
     * Only null or a zero length counts as empty, so "  " is not empty here, unlike
     * GlobalUtils.isEmpty.
     */
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    public static String bitmap2base64(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Encodes as JPEG at quality 80; the NO_WRAP flag below keeps the Base64 on one line with
        // no newlines.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /**
     * 把body原样POST到url，返回应答文字；网络出错时返回出错说明（在后台线程调用）
     */
    public static Object send(String url, byte[] body) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            // Allows 10 s to connect and 20 s for each read.
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(20000);
            conn.setRequestProperty("Content-Type", "application/octet-stream");
            OutputStream os = conn.getOutputStream();
            os.write(body);
            os.close();
            int code = conn.getResponseCode();
            // Status 400 and above reads the error body, so a server error page comes back as
            // ordinary text; the status itself is not returned.
            InputStream in = code >= 400 ? conn.getErrorStream() : conn.getInputStream();
            ByteArrayOutputStream text = new ByteArrayOutputStream();
            byte[] chunk = new byte[4096];
            // A null error stream skips the loop, and the method returns an empty string.
            for (int n; in != null && (n = in.read(chunk)) > 0; ) {
                text.write(chunk, 0, n);
            }
            return new String(text.toByteArray(), "UTF-8");
        } catch (IOException e) {
            // Any I/O failure, including a timeout or a malformed URL, returns this fixed message
            // instead of throwing.
            return "上传失败，请检查网络";
        } finally {
            // conn is still null when URL parsing or opening failed before it was assigned.
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
