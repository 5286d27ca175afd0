/*
 * Stand-in for the old Tencent IM SDK (TIM), which can't be had: the callback of a call without a
 * value (login, logout).
 */
package com.tencent;

public interface TIMCallBack {
    void onError(int code, String desc);

    void onSuccess();
}
