// Stand-in for the Baidu map SDK (com.baidu.mapapi): written for this project; only the members the app calls.
package com.baidu.mapapi.map;

import android.view.View;

/** A marker icon: a drawable resource or a view. Nothing is drawn (no renderer), so the source is kept as is. */
public class BitmapDescriptor {
    final int resourceId;
    final View view;

    BitmapDescriptor(int resourceId, View view) {
        this.resourceId = resourceId;
        this.view = view;
    }
}
