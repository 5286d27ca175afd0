package com.tortenor.applibrary.exception;

import android.text.TextUtils;
import android.util.Log;

import com.tortenor.applibrary.view.custom.CustomToast;

/**
 * 统一处理请求中的异常：记入日志，并把异常信息提示给用户
 */
public class ExceptionHandler {
    public static void handle(Throwable e) {
        Log.e("ExceptionHandler", String.valueOf(e.getMessage()), e);
        if (!TextUtils.isEmpty(e.getMessage())) {
            CustomToast.showToast(e.getMessage());
        }
    }
}
