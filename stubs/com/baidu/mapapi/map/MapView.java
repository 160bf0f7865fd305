// Stand-in for the Baidu map SDK (com.baidu.mapapi): written for this project; only the members the app calls.
// A plain FrameLayout holding a BaiduMap; nothing is rendered (see BaiduMap).
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private final BaiduMap map = new BaiduMap(this);

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BaiduMap getMap() {
        return map;
    }

    /** The real view resumes its renderer here; there is none. */
    public void onResume() {
    }

    /** The real view pauses its renderer here; there is none. */
    public void onPause() {
    }

    public void onDestroy() {
        map.destroy();
    }

    /** The real view shows or hides its +/- buttons; the stand-in draws none. */
    public void showZoomControls(boolean show) {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        map.onTouch(event);
        return true;
    }
}
