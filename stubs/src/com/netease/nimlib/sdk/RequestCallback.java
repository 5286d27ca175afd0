/*
 * Stand-in for the NetEase NIM SDK: the result of an asynchronous call (see InvocationFuture).
 */
package com.netease.nimlib.sdk;

public interface RequestCallback<T> {
    void onSuccess(T result);

    void onFailed(int code);

    void onException(Throwable exception);
}
