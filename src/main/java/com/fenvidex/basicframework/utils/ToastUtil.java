/*
 * Shows short or long toasts from text or from a string resource. It uses the application context
 * from AppManager, so no Activity is needed. Resource ids are turned into text with
 * AppManager.getString before the toast is shown.
 */
package com.fenvidex.basicframework.utils;

import android.support.annotation.StringRes;
import android.widget.Toast;

import com.fenvidex.basicframework.app.AppManager;

/**
 * Toast 提示（在主线程调用）
 */
public class ToastUtil {

    public static void showToast(String message) {
        show(message, Toast.LENGTH_SHORT);
    }

    public static void showToast(@StringRes int resId) {
        show(AppManager.getString(resId), Toast.LENGTH_SHORT);
    }

    public static void showLongToast(String message) {
        show(message, Toast.LENGTH_LONG);
    }

    public static void showLongToast(@StringRes int resId) {
        show(AppManager.getString(resId), Toast.LENGTH_LONG);
    }

    private static void show(String message, int duration) {
        Toast.makeText(AppManager.getInstance().getApplicationContext(), message, duration).show();
    }
}
