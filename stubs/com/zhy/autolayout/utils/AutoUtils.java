// Stand-in for AutoLayout (hongyangAndroid/AndroidAutoLayout): written for this project; only the members the app calls.
package com.zhy.autolayout.utils;

import android.view.View;

public class AutoUtils {

    /**
     * AutoLayout rescales a view's px sizes from the design screen to the device screen. The app's layouts are
     * written in dp/wrap_content, which Android already scales, so the view is left as it is.
     */
    public static void auto(View view) {
    }
}
