/*
 * Reads image files into bitmaps; the thumbnail path subsamples during decoding and then scales
 * down.
 */
package com.obsavo.doctor.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * 图片文件读取
 */
public class ImageUtils {

    /**
     * 读取图片并缩到不超过w×h（保持比例）；读不出时为null
     */
    public static Bitmap loadImgThumbnail(String path, int w, int h) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // A bounds-only decode fills outWidth and outHeight without allocating pixels.
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Doubles the sample while the halved size still reaches the box: a 4000×3000 file for an
        // 800×600 box stops at 4 and decodes to 1000×750. Expects positive w and h.
        while (options.outWidth / (sample * 2) >= w || options.outHeight / (sample * 2) >= h) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null || (bitmap.getWidth() <= w && bitmap.getHeight() <= h)) {
            return bitmap;
        }
        // In that example 1000×750 gets a scale of 0.8 and becomes 800×600; Math.max keeps each
        // side at least 1.
        float scale = Math.min((float) w / bitmap.getWidth(), (float) h / bitmap.getHeight());
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, (int) (bitmap.getWidth() * scale)),
                Math.max(1, (int) (bitmap.getHeight() * scale)), true);
    }

    public static Bitmap getBitmapByPath(String path) {
        return BitmapFactory.decodeFile(path);
    }
}
