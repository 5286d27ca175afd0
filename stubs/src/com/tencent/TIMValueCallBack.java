/*
 * Stand-in for the old Tencent IM SDK (TIM), which can't be had: the callback of a call that
 * returns a value.
 */
package com.tencent;

public interface TIMValueCallBack<T> {
    void onError(int code, String desc);

    void onSuccess(T value);
}
