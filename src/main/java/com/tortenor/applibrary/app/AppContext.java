package com.tortenor.applibrary.app;

import android.content.Context;

import com.tortenor.applibrary.base.BaseApplication;

/**
 * 全局的 Application Context。无需初始化：取 BaseApplication 保存的 Context，
 * 若 Application 尚未创建（或不是 BaseApplication），退而取当前进程的 Application。
 */
public class AppContext {

    private AppContext() {
    }

    public static Context getContext() {
        Context context = BaseApplication.getAppContext();
        if (context == null) {
            try {
                context = (Context) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
            } catch (Exception e) {
                context = null;
            }
        }
        return context;
    }

    public static Context get() {
        return getContext();
    }

    public static Context getInstance() {
        return getContext();
    }
}
