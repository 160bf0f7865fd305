// Stand-in for the Baidu map SDK (com.baidu.mapapi): written for this project; only the members the app calls.
package com.baidu.mapapi.map;

public final class UiSettings {
    boolean scrollGesturesEnabled = true;

    UiSettings() {
    }

    /** Whether dragging a finger on the map moves its centre. */
    public void setScrollGesturesEnabled(boolean enabled) {
        scrollGesturesEnabled = enabled;
    }
}
