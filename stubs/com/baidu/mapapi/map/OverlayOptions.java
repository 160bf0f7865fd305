// Stand-in for the Baidu map SDK (com.baidu.mapapi): written for this project; only the members the app calls.
package com.baidu.mapapi.map;

/** Describes an overlay to add with BaiduMap.addOverlay. */
public abstract class OverlayOptions {
    abstract Overlay createOverlay(BaiduMap map);
}
