/*
 * Loads an image into an ImageView with Glide and reads the app's version name from the package
 * manager.
 */
package com.belvozo.fenvidex.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class GlideUtils {

    /**
     * 加载图片（网络地址或本地文件路径）
     */
    public static void loadImage(Context context, String url, ImageView imageView) {
        // Glide ties the request to the given context's lifecycle.
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * 应用版本名（versionName）
     */
    public static String getVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
