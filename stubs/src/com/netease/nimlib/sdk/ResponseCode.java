/*
 * Stand-in for the NetEase NIM SDK: result codes of asynchronous calls.
 */
package com.netease.nimlib.sdk;

public interface ResponseCode {
    int RES_SUCCESS = 200;
    int RES_EXCEPTION = 1000;
}
