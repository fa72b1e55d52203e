/*
 * Connectivity checks over the active network from ConnectivityManager. Both checks go through
 * activeNetwork, which returns null when the service or an active network is missing, and so both
 * treat that case as offline.
 */
package com.kk.common.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {
    public static boolean isNetConnect(Context context) {
        NetworkInfo info = activeNetwork(context);
        // An active network that is still connecting counts as not connected.
        return info != null && info.isConnected();
    }

    public static boolean isConnected(Context context) {
        // Same result as isNetConnect.
        return isNetConnect(context);
    }

    /**
     * 0 无网络，1 WiFi，2 移动网络（2/3/4G），3 其他已连接的网络。
     */
    public static int getNetworkType(Context context) {
        NetworkInfo info = activeNetwork(context);
        // Both no active network and an unconnected one map to 0.
        if (info == null || !info.isConnected()) return 0;
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return 1;
            case ConnectivityManager.TYPE_MOBILE:
                return 2;
            default:
                // Any other connected type, such as Ethernet, maps to 3.
                return 3;
        }
    }

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }
}
