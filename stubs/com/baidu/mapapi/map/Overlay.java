// Stand-in for the Baidu map SDK (com.baidu.mapapi): written for this project; only the members the app calls.
package com.baidu.mapapi.map;

/** Something shown on a map. */
public abstract class Overlay {
    private final BaiduMap map;

    Overlay(BaiduMap map) {
        this.map = map;
    }

    /** Takes the overlay off its map. */
    public void remove() {
        map.removeOverlay(this);
    }
}
