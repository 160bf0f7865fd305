// Stand-in for the Baidu map SDK (com.baidu.mapapi): written for this project; only the members the app calls.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/** A marker at a point. */
public final class Marker extends Overlay {
    final LatLng position;
    final BitmapDescriptor icon;
    final boolean draggable;

    Marker(BaiduMap map, LatLng position, BitmapDescriptor icon, boolean draggable) {
        super(map);
        this.position = position;
        this.icon = icon;
        this.draggable = draggable;
    }
}
