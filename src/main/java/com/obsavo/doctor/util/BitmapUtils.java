/*
 * Thin wrapper that passes a drawable id to AppUtil's inherited builder for display options.
 */
package com.obsavo.doctor.util;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * 图片显示参数
 */
public class BitmapUtils {

    /**
     * 加载中、地址为空、加载失败时都显示drawableRes
     */
    public static DisplayImageOptions getImageOptions(int drawableRes) {
        return AppUtil.getDisplayImageOptions(drawableRes);
    }
}
