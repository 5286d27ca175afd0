/*
 * Returns the process-wide Universal Image Loader singleton.
 */
package com.tortenor.applibrary.utils;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 图片加载器（BaseApplication启动时已初始化）
 */
public class ImageLoaderUtils {

    public static ImageLoader getImageLoader() {
        return ImageLoader.getInstance();
    }
}
