/*
 * Shows images by address on Fresco SimpleDraweeView instances: display, displayImage and load all
 * delegate to loadImage, which passes the address to the view. loadBitmap works separately. It
 * fetches a Bitmap synchronously through the Universal-Image-Loader singleton and reports each
 * failure as null.
 */
package com.tortenor.applibrary.utils.image;

import android.content.Context;
import android.graphics.Bitmap;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Fresco 图片加载：把地址（http、file://、res:/ 等）交给 SimpleDraweeView。
 * 几个方法名是同一操作的别名，分别被不同页面使用。
 */
public class ImageLoader {

    private ImageLoader() {
    }

    public static void loadImage(String uri, SimpleDraweeView view) {
        view.setImageURI(uri);
    }

    public static void display(String uri, SimpleDraweeView view) {
        loadImage(uri, view);
    }

    public static void displayImage(String uri, SimpleDraweeView view) {
        loadImage(uri, view);
    }

    public static void load(String uri, SimpleDraweeView view) {
        loadImage(uri, view);
    }

    /**
     * 同步取得图片（用于通知栏头像），借助已初始化的 Universal-Image-Loader；未初始化或失败时返回 null。
     */
    public static Bitmap loadBitmap(String uri, Context context) {
        // Only reads the singleton and never initializes it, so callers get null until other code,
        // such as MyPhotoView.setImageUri, has initialized it.
        com.nostra13.universalimageloader.core.ImageLoader loader =
                com.nostra13.universalimageloader.core.ImageLoader.getInstance();
        if (uri == null || !loader.isInited()) {
            return null;
        }
        try {
            // Blocks the calling thread until the image is loaded and decoded.
            return loader.loadImageSync(uri);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
