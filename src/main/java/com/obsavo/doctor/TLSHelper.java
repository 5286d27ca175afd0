/*
 * Holds static SDK settings and keeps the context passed to init, which calls an initialization
 * step with an empty body and always returns true.
 */
package com.obsavo.doctor;

import android.content.Context;

/**
 * SDK初始化和帐号管理类
 *
 */
public class TLSHelper {
    private static final String TAG = TLSHelper.class.getSimpleName();
    public static final String PREFIX = "86-";
    public static String userID = null;

    static int LANG = 0x804;// 0x804为简体中文

    static String appVer = "1.0";
    static int country = 86;
    static boolean NoPwdReg = false;

    Context context;

    public synchronized boolean init(Context ctx) {

        this.context = ctx;

        InitTLSSDK();

        return true;
    }


    private void InitTLSSDK() {

    }
}
