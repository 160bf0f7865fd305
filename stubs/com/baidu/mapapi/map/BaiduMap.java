// Stand-in for the Baidu map SDK (com.baidu.mapapi): written for this project; only the members the app calls.
//
// No map is rendered: the map keeps its overlays, centre, zoom and settings in memory. Screen points map to
// geographic points around the centre (the view's middle) at 360/(256*2^zoom) degrees per pixel, and dragging a
// finger over the MapView moves the centre when scroll gestures are on.
package com.baidu.mapapi.map;

import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    private static final float MIN_ZOOM = 4f;
    private static final float MAX_ZOOM = 21f;

    private final View view;
    private final List<Overlay> overlays = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    /** Centre and zoom of a new Baidu map (Beijing, level 12). */
    private LatLng target = new LatLng(39.915, 116.404);
    private float zoom = 12f;
    private boolean myLocationEnabled;
    private OnMapTouchListener onMapTouchListener;
    private float lastTouchX;
    private float lastTouchY;

    BaiduMap(View view) {
        this.view = view;
    }

    public interface OnMapTouchListener {
        void onTouch(MotionEvent event);
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.createOverlay(this);
        overlays.add(overlay);
        return overlay;
    }

    void removeOverlay(Overlay overlay) {
        overlays.remove(overlay);
    }

    public void setMapStatus(MapStatusUpdate update) {
        MapStatus status = update.applyTo(new MapStatus(target, zoom, null));
        target = status.target;
        zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, status.zoom));
    }

    /** Moves at once: there is no animation without a renderer. */
    public void animateMapStatus(MapStatusUpdate update) {
        setMapStatus(update);
    }

    public MapStatus getMapStatus() {
        return new MapStatus(target, zoom, new Point(view.getWidth() / 2, view.getHeight() / 2));
    }

    public Projection getProjection() {
        return new Projection(this);
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    /** Turns the "my location" layer on or off (nothing is drawn). */
    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public void setOnMapTouchListener(OnMapTouchListener listener) {
        onMapTouchListener = listener;
    }

    LatLng fromScreenLocation(float x, float y) {
        double degreesPerPixel = 360.0 / (256 * Math.pow(2, zoom));
        double dx = x - view.getWidth() / 2f;
        double dy = y - view.getHeight() / 2f;
        // Unlike the Baidu SDK, whose projection is Mercator, this stub scales latitude by the
        // centre's cosine for every point, so points far from the centre land off their true
        // place.
        double latitude = target.latitude - dy * degreesPerPixel * Math.cos(Math.toRadians(target.latitude));
        return new LatLng(Math.max(-85, Math.min(85, latitude)), target.longitude + dx * degreesPerPixel);
    }

    /** A touch on the map view: pans with the finger, then tells the listener. */
    void onTouch(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchX = event.getX();
                lastTouchY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (uiSettings.scrollGesturesEnabled) {
                    target = fromScreenLocation(view.getWidth() / 2f - (event.getX() - lastTouchX),
                            view.getHeight() / 2f - (event.getY() - lastTouchY));
                }
                lastTouchX = event.getX();
                lastTouchY = event.getY();
                break;
        }
        if (onMapTouchListener != null) {
            onMapTouchListener.onTouch(event);
        }
    }

    /** The map view is destroyed: drop overlays and listener. */
    void destroy() {
        overlays.clear();
        onMapTouchListener = null;
        myLocationEnabled = false;
    }
}
