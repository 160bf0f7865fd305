// Stand-in for the Baidu map SDK (com.baidu.mapapi): written for this project; only the members the app calls.
//
// There is no Baidu search service here: a reverse geocode answers, on the main looper, with the device
// address setting, system property `location.address` (default "广东省广州市天河区", as in
// com.baidu.location.LocationClient), whatever the point.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

public class GeoCoder {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    /** Starts the request; returns whether it was sent. The result comes to the listener. */
    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        if (option == null || option.location == null) {
            return false;
        }
        ReverseGeoCodeResult result = new ReverseGeoCodeResult(System.getProperty("location.address", "广东省广州市天河区"));
        mainHandler.post(() -> {
            if (listener != null) {
                listener.onGetReverseGeoCodeResult(result);
            }
        });
        return true;
    }

    /** Releases the coder: no result reaches the listener any more. */
    public void destroy() {
        listener = null;
    }
}
