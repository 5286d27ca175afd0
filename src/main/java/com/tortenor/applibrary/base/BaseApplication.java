package com.tortenor.applibrary.base;

import com.facebook.drawee.backends.pipeline.Fresco;
import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.LinkedList;
import java.util.List;

/**
 * Application的基类：保存全局实例与Context，记录打开的Activity，提供图片加载器。
 */
public class BaseApplication extends Application {

    protected static BaseApplication instance;

    private static Context appContext;

    public static List<Activity> activityList = new LinkedList<Activity>();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appContext = getApplicationContext();
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        }
        if (!Fresco.hasBeenInitialized()) {
            Fresco.initialize(this);
        }
    }

    public static Context getAppContext() {
        return appContext;
    }

    /**
     * 加入Activity队列，已结束的Activity同时移出队列
     */
    public static void addActivity(Activity activity) {
        for (int i = activityList.size() - 1; i >= 0; i--) {
            if (activityList.get(i).isFinishing()) {
                activityList.remove(i);
            }
        }
        activityList.add(activity);
    }

    /**
     * 结束队列中全部Activity，退出程序
     */
    public static void exit() {
        for (Activity activity : activityList) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activityList.clear();
    }

    public ImageLoader getImageLoader() {
        return ImageLoader.getInstance();
    }
}
