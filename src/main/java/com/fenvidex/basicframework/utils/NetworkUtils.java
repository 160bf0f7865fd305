/*
 * Reports connectivity from the system ConnectivityManager, reached through the application
 * context held by AppManager. Both public checks read the active NetworkInfo through one private
 * helper, and they answer false when there is no connectivity service or no active network.
 */
package com.fenvidex.basicframework.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.fenvidex.basicframework.app.AppManager;

/**
 * 网络状态
 */
public class NetworkUtils {

    /**
     * 是否有可用的网络连接
     */
    public static boolean isNetworkAvailable() {
        NetworkInfo info = getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * 当前连接是否为 WiFi
     */
    public static boolean isWifiConnected() {
        NetworkInfo info = getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    private static NetworkInfo getActiveNetworkInfo() {
        ConnectivityManager manager = (ConnectivityManager) AppManager.getInstance().getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager gives null, which the callers treat the same as having no
        // active network.
        return manager == null ? null : manager.getActiveNetworkInfo();
    }
}
