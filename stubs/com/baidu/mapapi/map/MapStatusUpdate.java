// Stand-in for the Baidu map SDK (com.baidu.mapapi): written for this project; only the members the app calls.
package com.baidu.mapapi.map;

/** A change of the map's status, made with MapStatusUpdateFactory. */
public final class MapStatusUpdate {
    private final MapStatus newStatus;
    private final float zoomBy;

    MapStatusUpdate(MapStatus newStatus, float zoomBy) {
        this.newStatus = newStatus;
        this.zoomBy = zoomBy;
    }

    /** Returns {target, zoom} after this update, from the current ones. */
    MapStatus applyTo(MapStatus current) {
        if (newStatus == null) {
            return new MapStatus(current.target, current.zoom + zoomBy, null);
        }
        return new MapStatus(newStatus.target != null ? newStatus.target : current.target,
                Float.isNaN(newStatus.zoom) ? current.zoom : newStatus.zoom, null);
    }
}
