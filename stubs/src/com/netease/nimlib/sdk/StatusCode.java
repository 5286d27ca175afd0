/*
 * Stand-in for the NetEase NIM SDK: the online state of the IM login.
 */
package com.netease.nimlib.sdk;

public enum StatusCode {
    UNLOGIN, LOGINING, LOGINED, NET_BROKEN, KICKOUT, FORBIDDEN, PWD_ERROR;

    /** True for the states after which the SDK stops logging in again by itself. */
    public boolean wontAutoLogin() {
        return this == KICKOUT || this == FORBIDDEN || this == PWD_ERROR;
    }
}
