/*
 * Keeps a process-wide snapshot of connectivity (type, mobile subtype name and APN) in static
 * fields and offers query helpers for Wi-Fi, proxy and connection state. init stores the context,
 * registers a receiver for CONNECTIVITY_CHANGE broadcasts and runs checkNetworkStatus once.
 * checkNetworkStatus reads the active NetworkInfo and updates the snapshot; when the type or APN
 * changed, it submits a NotifyListenersTask to a single-thread executor. The live helpers go
 * through a ConnectivityManager cached from appContext, so until init has run they return false or
 * null.
 */
package com.taobao.hotfix.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Pair;

import com.taobao.hotfix.util.LogUtil;

import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class NetworkStatusHelper {
    /**
     * Volatile so writes made by checkNetworkStatus are visible to readers on other threads.
     */
    static volatile NetworkType currentType = NetworkType.NONE;
    private static volatile String networkSubtype = "unknown";
    private static volatile String apnName = "unknown";
    private static volatile boolean initialized = false;
    /**
     * A single worker thread, so listener notifications run off the caller's thread and in the
     * order the changes were detected.
     */
    private static ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Copy-on-write, so the set can be iterated while listeners are added or removed.
     */
    static CopyOnWriteArraySet statusListeners = new CopyOnWriteArraySet();
    private static BroadcastReceiver networkReceiver = new NetworkChangeReceiver();
    static ConnectivityManager connectivityManager = null;
    static Context appContext = null;

    /**
     * The context is stored on every call, but the receiver is registered and the first check runs
     * only once. initialized becomes true even if registration fails.
     */
    public static synchronized void init(Context context) {
        appContext = context;
        if (!initialized && context != null) {
            initialized = true;
            registerNetworkReceiver(context);
            checkNetworkStatus(context);
        }

    }

    private static void registerNetworkReceiver(Context context) {
        if (context != null) {
            // Locks on the context, which is also the lock checkNetworkStatus holds around its
            // ConnectivityManager lookup.
            synchronized (context) {
                IntentFilter filter = new IntentFilter();
                filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
                try {
                    context.registerReceiver(networkReceiver, filter);
                } catch (Exception e) {
                    LogUtil.error("hotfix.NetworkStatusHelper", "registerReceiver failed", e);
                }

            }
        }
    }

    private static void notifyStatusListeners() {
        executor.submit(new NotifyListenersTask());
    }

    public static NetworkType getCurrentType() {
        return currentType;
    }

    public static String getApnName() {
        return apnName;
    }

    public static boolean isProxyOrWap() {
        // && binds tighter than ||. The result is true on Wi-Fi when a proxy is found, or on any
        // other type, NONE and NO included, whose last parsed APN contains "wap".
        return currentType == NetworkType.WIFI && getWifiProxy() != null || currentType.isNotWifi() && apnName.contains("wap");
    }

    public static String getProxyType() {
        // Same test as isProxyOrWap, with the Wi-Fi proxy case checked first: returns "proxy",
        // "wap" or the empty string.
        return currentType == NetworkType.WIFI && getWifiProxy() != null?"proxy":(currentType.isNotWifi() && apnName.contains("wap")?"wap":"");
    }

    public static void checkNetworkStatus(Context context) {
        // Snapshot of the old values for the change test at the end.
        NetworkType previousType = currentType;
        String previousApn = apnName;

        try {
            if (context != null) {
                NetworkInfo info = null;
                synchronized (context) {
                    ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                    if (manager != null) {
                        try {
                            info = manager.getActiveNetworkInfo();
                        } catch (Throwable ignored) {
                        }
                    }
                }

                // Sets NO even if info exists but is disconnected; the type branches below only
                // run for a connected link.
                if (info == null || !info.isConnected()) {
                    currentType = NetworkType.NO;
                    // apnName is left alone here, so it keeps the last mobile value while
                    // disconnected.
                    networkSubtype = "unknown";
                    LogUtil.warn("hotfix.NetworkStatusHelper", "NO NETWORK");
                }

                if (info != null && info.isConnected()) {
                    LogUtil.info("hotfix.NetworkStatusHelper", "info.isConnected():" + info.isConnected() + ", info.isAvailable():" + info.isAvailable());
                    // Type 0 is ConnectivityManager.TYPE_MOBILE and 1 is TYPE_WIFI. Any other
                    // connected type leaves currentType and networkSubtype unchanged.
                    if (info.getType() == 0) {
                        currentType = toNetworkType(info.getSubtype());
                        networkSubtype = info.getSubtypeName();
                        if (!TextUtils.isEmpty(networkSubtype)) {
                            // Removes spaces, e.g. "CDMA - 1xRTT" becomes "CDMA-1xRTT".
                            networkSubtype = networkSubtype.replace(" ", "");
                        }

                        apnName = parseApnName(info.getExtraInfo());
                    } else if (info.getType() == 1) {
                        currentType = NetworkType.WIFI;
                        networkSubtype = "wifi";
                    }
                }

                // Fires when the type changes, or when the APN changes ignoring case. A switch
                // from WIFI to mobile subtype 13 gives G4 and fires, while a repeat check on the
                // same link does not. apnName is never null, because it starts as "unknown" and
                // parseApnName always returns a value.
                if (currentType != previousType || apnName != null && !apnName.equalsIgnoreCase(previousApn)) {
                    LogUtil.info("hotfix.NetworkStatusHelper", "Network Status Change from " + previousType + " to " + currentType);
                    notifyStatusListeners();
                }
            }
        } catch (Exception e) {
            LogUtil.error("hotfix.NetworkStatusHelper", "checkNetworkStatus", e);
        }

    }

    // Maps a mobile network subtype to its generation.
    private static NetworkType toNetworkType(int subtype) {
        // The cases are TelephonyManager network-type codes. 0 and every code not listed map to
        // NONE, so a connected mobile link of an unlisted type reports NONE.
        switch (subtype) {
            case 0:
            default:
                return NetworkType.NONE;
            case 1:
            case 2:
            case 4:
            case 7:
            case 11:
                return NetworkType.G2;
            case 3:
            case 5:
            case 6:
            case 8:
            case 9:
            case 10:
            case 12:
            case 14:
            case 15:
                return NetworkType.G3;
            case 13:
                return NetworkType.G4;
        }
    }

    private static String parseApnName(String extraInfo) {
        if (!TextUtils.isEmpty(extraInfo)) {
            extraInfo = extraInfo.toLowerCase();
            // Matches the lower-cased extra info against markers in a fixed order, wap names
            // before net names, and falls back to "unknown". For example, "CMWAP:x" gives "cmwap".
            return extraInfo.contains("cmwap") ? "cmwap" : (extraInfo.contains("uniwap") ? "uniwap" : (extraInfo.contains("3gwap") ? "3gwap" : (extraInfo.contains("ctwap") ? "ctwap" : (extraInfo.contains("cmnet") ? "cmnet" : (extraInfo.contains("uninet") ? "uninet" : (extraInfo.contains("3gnet") ? "3gnet" : (extraInfo.contains("ctnet") ? "ctnet" : "unknown")))))));
        } else {
            return "unknown";
        }
    }

    /**
     * Returns a (host, port) pair only while currentType is WIFI and a proxy host is set;
     * otherwise returns null.
     */
    public static Pair getWifiProxy() {
        Pair proxy = null;
        if (currentType == NetworkType.WIFI) {
            // Before API 11 the proxy comes from the android.net.Proxy defaults; later it comes
            // from the http.proxyHost and http.proxyPort system properties.
            if (Build.VERSION.SDK_INT < 11) {
                String host = Proxy.getDefaultHost();
                int port = Proxy.getDefaultPort();
                if (host != null) {
                    proxy = Pair.create(host, Integer.valueOf(port));
                }

                return proxy;
            }

            try {
                String host = System.getProperty("http.proxyHost");
                // A missing or non-numeric port makes parseInt throw NumberFormatException. The
                // catch swallows it, so the method returns null even when a host is set.
                int port = Integer.parseInt(System.getProperty("http.proxyPort"));
                if (!TextUtils.isEmpty(host)) {
                    proxy = Pair.create(host, Integer.valueOf(port));
                }

                return proxy;
            } catch (NumberFormatException e) {
                ;
            }
        }

        return null;
    }

    public static String getWifiBssid() {
        // isWifi checks the live active network, not currentType, so between broadcasts these
        // helpers can disagree with getCurrentType.
        if (isWifi()) {
            try {
                WifiManager wifiManager = (WifiManager) appContext.getSystemService(Context.WIFI_SERVICE);
                if (wifiManager != null) {
                    WifiInfo connectionInfo = wifiManager.getConnectionInfo();
                    if (connectionInfo != null) {
                        return connectionInfo.getBSSID();
                    }
                }
            } catch (Exception e) {
                ;
            }
        }

        return null;
    }

    public static String getWifiSsid() {
        if (isWifi()) {
            try {
                WifiManager wifiManager = (WifiManager) appContext.getSystemService(Context.WIFI_SERVICE);
                if (wifiManager != null) {
                    WifiInfo connectionInfo = wifiManager.getConnectionInfo();
                    if (connectionInfo != null) {
                        return connectionInfo.getSSID();
                    }
                }
            } catch (Exception e) {
                ;
            }
        }

        return null;
    }

    public static boolean isNetworkConnected() {
        return isConnected(appContext);
    }

    /**
     * The context argument only gates the call; the lookup itself goes through appContext and the
     * cached manager.
     */
    private static boolean isConnected(Context context) {
        if (context != null) {
            try {
                NetworkInfo info = getActiveNetworkInfo();
                if (info != null) {
                    return info.isConnected();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return false;
    }

    private static NetworkInfo getActiveNetworkInfo() {
        NetworkInfo info = null;

        try {
            // The manager is fetched once and cached. If appContext is null the fetch throws, the
            // error is logged and null is returned.
            if (connectivityManager == null) {
                connectivityManager = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            }

            info = connectivityManager.getActiveNetworkInfo();
            return info;
        } catch (Throwable e) {
            LogUtil.error("hotfix.NetworkStatusHelper", "getNetworkInfo", e);
            return info;
        }
    }

    public static boolean isWifi() {
        NetworkInfo info = getActiveNetworkInfo();
        return info != null && info.getType() == 1;
    }

    public static String getNetworkDetail() {
        // Starts empty, so an exception while building gives "" rather than a partial string.
        String detail = "";

        try {
            StringBuilder builder = new StringBuilder(" Network detail: ");
            builder.append(" status=").append(getCurrentType()).append(" apn=").append(getApnName());
            String value;
            if (isWifi()) {
                value = getWifiBssid();
                builder.append(" BSSID=").append(value);
                String ssid = getWifiSsid();
                builder.append(" SSID=").append(ssid);
            }

            if (isProxyOrWap()) {
                value = getProxyType();
                builder.append(" proxy=").append(value);
                Pair proxy = getWifiProxy();
                if (proxy != null) {
                    builder.append(" proxyHost=").append((String) proxy.first);
                    builder.append(" proxyPort=").append(proxy.second);
                }
            }

            detail = builder.toString();
        } catch (Exception e) {
            ;
        }

        return detail;
    }

    public interface NetworkStatusListener {
        void onStatusChanged(NetworkType type);
    }

    /**
     * NO is set when no network is connected. NONE is the value before the first check and for
     * mobile links with an unmapped subtype.
     */
    public static enum NetworkType {
        NONE,
        NO,
        G2,
        G3,
        G4,
        WIFI;

        /**
         * True for NONE and NO as well as the mobile generations.
         */
        public boolean isNotWifi() {
            return this != WIFI;
        }
    }
}
