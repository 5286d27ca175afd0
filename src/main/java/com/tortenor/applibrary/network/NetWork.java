/*
 * Reports the device's current network state using Android's ConnectivityManager. getNetworkStatus
 * gives a yes/no answer. The two classifier methods read the active network's type and mobile
 * subtype and return the same classification, one as a short label and one as an integer code.
 * getWorkType turns that integer code into a display label. No state is kept between calls.
 */
package com.tortenor.applibrary.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 功能描述：网络判断工具类
 */
public class NetWork {

    /**
     * 功能描述：判断网络是否可用
     * @param activity
     * @return boolean
     */
    public static boolean getNetworkStatus(Context activity) {
        boolean netstate = false;
        ConnectivityManager manager = (ConnectivityManager)activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager != null) {
            NetworkInfo info = manager.getActiveNetworkInfo();
            // A network counts only if one is active and reports itself available; with no
            // ConnectivityManager the result stays false.
            if (info != null && info.isAvailable()) {
                netstate = true;
            }
        }
        return netstate;
    }

    /**
     * 功能描述：判断WIFI或2G网络返回结果
     * @param context
     * @return String
     */
    public static String isWifiOr2GNetWork(Context context){
        // The result stays empty when there is no available network, or when the active network is
        // neither WiFi nor mobile.
        String flag = "";
        ConnectivityManager mCM = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = mCM.getActiveNetworkInfo();
        if (info != null && info.isAvailable()) {
            if (info.getType() == ConnectivityManager.TYPE_WIFI) {//WIFI
                flag = "wifi";
            } else if (info != null && info.getType() == ConnectivityManager.TYPE_MOBILE) {
                // Only mobile subtypes 1, 2 and 4 are labelled 2g; every other mobile subtype
                // falls into the 3g branch.
                if(info.getSubtype() == 1||info.getSubtype() == 4||info.getSubtype() == 2){//2G
                    flag = "2g";
                }else{//3G
                    flag = "3g";
                }
            }
        } else {
            flag = "";
        }
        return flag;
    }

    /**
     * 功能描述：判断WIFI或2G网络返回结果
     * @param context
     * @return int
     */
    public static int isWifiOr2GNetWorkType(Context context){
        // Codes are 0 for no available network or another network type, 1 for WiFi, 2 for the
        // listed 2G subtypes and 3 for any other mobile subtype.
        int flag = 0;
        ConnectivityManager mCM = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = mCM.getActiveNetworkInfo();
        if (info != null && info.isAvailable()) {
            if (info.getType() == ConnectivityManager.TYPE_WIFI) {//WIFI
                flag = 1;
            } else if (info != null && info.getType() == ConnectivityManager.TYPE_MOBILE) {
                if(info.getSubtype() == 1||info.getSubtype() == 4||info.getSubtype() == 2){//2G
                    flag = 2;
                }else{//3G
                    flag = 3;
                }
            }
        } else {
            flag = 0;
        }
        return flag;
    }

    public static String getWorkType(Context context){
        int state = isWifiOr2GNetWorkType(context);
        // The label starts as no network and is replaced according to the code, so code 2 gives
        // "2G".
        String result = "无网络";
        if(state == 0){
            result = "无网络";
        }else if(state == 1){
            result = "WIFI";
        }else if(state == 2){
            result = "2G";
        }else if(state == 3){
            result = "3G";
        }else{
            result = "4G";
        }
        return result;
    }

}
