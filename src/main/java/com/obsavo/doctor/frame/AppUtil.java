package com.obsavo.doctor.frame;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.Collection;
import java.util.Map;

/**
 * 通用工具
 */
public class AppUtil {

    /**
     * 对象可用：非空，且字符串、集合、Map不为空
     */
    public static boolean isInvalide(Object object) {
        if (object == null) {
            return false;
        }
        if (object instanceof CharSequence) {
            return ((CharSequence) object).length() > 0;
        }
        if (object instanceof Collection) {
            return !((Collection<?>) object).isEmpty();
        }
        if (object instanceof Map) {
            return !((Map<?, ?>) object).isEmpty();
        }
        return true;
    }

    /**
     * 图片加载参数：加载中、地址为空、加载失败时都显示resId
     */
    public static DisplayImageOptions getDisplayImageOptions(int resId) {
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(resId)
                .showImageForEmptyUri(resId)
                .showImageOnFail(resId)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
    }
}
