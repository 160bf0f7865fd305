/*
 * Writes debug and error lines to Logcat under one fixed tag, and String.valueOf turns a null
 * message into "null".
 */
package com.fenvidex.basicframework.utils;

import android.util.Log;

/**
 * 日志
 */
public class Timber {
    private static final String TAG = "fenvidex";

    public static void d(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void e(String message) {
        Log.e(TAG, String.valueOf(message));
    }
}
