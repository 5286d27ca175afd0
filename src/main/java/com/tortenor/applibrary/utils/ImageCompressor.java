/*
 * Reads the image size with a bounds-only decode, picks a sample factor, decodes the reduced
 * bitmap and re-encodes it as JPEG at the target path. Every failure along the way returns the
 * source file, so callers always get a usable file back.
 */
package com.tortenor.applibrary.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片压缩：长边缩到不超过 1280 像素（2 的幂次采样），再以 JPEG 质量 80 写到目标路径。
 * 无法解码或写入失败时返回原文件。
 */
public class ImageCompressor {

    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 80;

    private ImageCompressor() {
    }

    public static File compress(File source, String targetPath) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, only outWidth and outHeight are filled and no pixel memory
        // is allocated.
        BitmapFactory.decodeFile(source.getPath(), bounds);
        // Non-positive sizes mean the file could not be decoded as an image.
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return source;
        }
        int sampleSize = 1;
        // Integer division. Example: a 4000x3000 image gives 4000, then 2000, then 1000, so
        // sampleSize ends at 4 and the long side becomes about 1000.
        while (Math.max(bounds.outWidth, bounds.outHeight) / sampleSize > MAX_SIDE) {
            sampleSize *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(source.getPath(), options);
        if (bitmap == null) {
            return source;
        }
        File target = new File(targetPath);
        File parent = target.getParentFile();
        if (parent != null && !parent.exists()) {
            // The mkdirs result is not checked; a failed creation shows up as an IOException from
            // FileOutputStream below.
            parent.mkdirs();
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(target);
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out)) {
                return source;
            }
            return target;
        } catch (IOException e) {
            return source;
        } finally {
            // Runs on every exit after decoding, including failed writes, so the bitmap's memory
            // is released.
            bitmap.recycle();
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
