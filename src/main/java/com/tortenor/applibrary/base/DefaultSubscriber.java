/*
 * Rx subscriber with default callbacks: errors go to the shared ExceptionHandler, completion is
 * logged only in debug builds, and onNext does nothing unless overridden.
 */
package com.tortenor.applibrary.base;

import android.util.Log;

import com.tortenor.applibrary.config.DebugConfig;
import com.tortenor.applibrary.exception.ExceptionHandler;

import rx.Subscriber;

public class DefaultSubscriber<T> extends Subscriber<T> {
    @Override
    public void onCompleted() {
        if (DebugConfig.isDebug()) {
            Log.e("onCompleted", "onCompleted");
        }
    }

    @Override
    public void onError(Throwable e) {
        ExceptionHandler.handle(e);
    }

    @Override
    public void onNext(T t) {
    }
}
