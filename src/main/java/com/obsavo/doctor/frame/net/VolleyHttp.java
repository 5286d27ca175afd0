/*
 * Builds a started Volley request queue backed by a disk cache and HttpURLConnection networking.
 */
package com.obsavo.doctor.frame.net;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;

import java.io.File;

/**
 * Volley请求队列：HttpURLConnection（HurlStack）发送，缓存放在应用缓存目录的volley下。
 * 不经过Volley.newRequestQueue，它引用的Apache HttpClient在新系统上已不存在。
 */
public class VolleyHttp {

    public static RequestQueue newRequestQueue(Context context) {
        RequestQueue queue = new RequestQueue(new DiskBasedCache(new File(context.getCacheDir(), "volley")),
                new BasicNetwork(new HurlStack()));
        // The dispatcher threads only run after start. Each call builds a new queue with its own
        // cache and threads, so callers keep and reuse one.
        queue.start();
        return queue;
    }
}
