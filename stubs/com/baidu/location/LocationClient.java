// Stand-in for the Baidu location SDK (com.baidu.location): written for this project; only the members the app calls.
//
// There is no GPS or Baidu positioning service here: the device's location comes from settings, read at each
// delivery (system properties):
//   location.city     city name             (default "广州市")
//   location.lat      latitude              (default 23.129)
//   location.lng      longitude             (default 113.264)
//   location.address  full address text     (default "广东省广州市天河区")
// Each start() of a stopped client delivers one network-positioning result (loc type 161) to the registered
// listeners on the main looper, like the real SDK with no scan span; start() while started does nothing;
// stop() cancels an undelivered result; restart() locates again. The address fields are always filled.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private final Runnable deliver = this::deliverLocation;
    /**
     * The option is stored but never read. Every result is a network fix with its address filled,
     * unlike the Baidu SDK, which leaves the address empty unless the option asks for it.
     */
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    /** The real client binds its positioning service through the context; the stand-in needs none. */
    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        if (started) {
            return;
        }
        started = true;
        mainHandler.post(deliver);
    }

    public void stop() {
        started = false;
        mainHandler.removeCallbacks(deliver);
    }

    public void restart() {
        stop();
        start();
    }

    private void deliverLocation() {
        if (!started) {
            return;
        }
        BDLocation location = new BDLocation(BDLocation.TypeNetWorkLocation,
                Double.parseDouble(System.getProperty("location.lat", "23.129")),
                Double.parseDouble(System.getProperty("location.lng", "113.264")),
                System.getProperty("location.city", "广州市"),
                System.getProperty("location.address", "广东省广州市天河区"));
        for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
            listener.onReceiveLocation(location);
        }
    }
}
