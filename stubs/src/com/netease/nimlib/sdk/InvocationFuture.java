/*
 * Stand-in for the NetEase NIM SDK: the handle of an asynchronous call. The local stand-in has its
 * answer at once and hands it to the callback on the main thread, as the SDK does.
 */
package com.netease.nimlib.sdk;

import android.os.Handler;
import android.os.Looper;

public class InvocationFuture<T> {
    private final T result;

    public InvocationFuture(T result) {
        this.result = result;
    }

    public void setCallback(final RequestCallback<T> callback) {
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(() -> callback.onSuccess(result));
        }
    }
}
