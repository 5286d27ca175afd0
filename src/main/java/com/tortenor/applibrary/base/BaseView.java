package com.tortenor.applibrary.base;

import android.content.Context;

/**
 * 按名称取应用包中的资源ID
 */
public class BaseView {

    public static int gainResId(Context context, String type, String name) {
        return MResource.getIdByName(context, type, name);
    }
}
