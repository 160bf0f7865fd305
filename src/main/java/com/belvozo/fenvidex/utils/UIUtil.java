/*
 * Loads an image URL or file path into an ImageView through Glide, scoped to an Activity.
 */
package com.belvozo.fenvidex.utils;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class UIUtil {

    /**
     * 在页面的 ImageView（如 PhotoView）中显示图片：网络地址或本地文件路径
     */
    public static void setActivityImage(Activity activity, ImageView imageView, String url) {
        // With an Activity, Glide pauses and clears the request along with that Activity's
        // lifecycle.
        Glide.with(activity).load(url).into(imageView);
    }
}
