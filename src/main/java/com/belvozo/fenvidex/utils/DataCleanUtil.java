/*
 * Measures and empties the app's internal and external cache directories. Both public methods get
 * their directories from getCacheDirs, which takes the application context from AppManager, so
 * AppManager must be initialised first. getFolderSize and deleteFile then walk each tree
 * recursively.
 */
package com.belvozo.fenvidex.utils;

import android.content.Context;

import com.fenvidex.basicframework.app.AppManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 应用缓存（内部缓存目录和外部缓存目录）的大小统计与清理
 */

public class DataCleanUtil {

    /**
     * 缓存大小，以 MB 显示，如 "1.25MB"、"0.00MB"
     */
    public static String getCacheSize() {
        long size = 0;
        for (File dir : getCacheDirs()) {
            size += getFolderSize(dir);
        }
        // Locale.US keeps a dot as the decimal mark: 1310720 bytes gives 1.25MB.
        return String.format(Locale.US, "%.2fMB", size / 1024d / 1024d);
    }

    /**
     * 删除缓存目录里的全部内容（目录本身保留）
     */
    public static void cleanCacheData() {
        for (File dir : getCacheDirs()) {
            // Null when the directory can't be listed, and that directory is then skipped.
            File[] files = dir.listFiles();
            if (files != null) {
                for (File file : files) {
                    deleteFile(file);
                }
            }
        }
    }

    private static List<File> getCacheDirs() {
        Context context = AppManager.getInstance().getApplicationContext();
        List<File> dirs = new ArrayList<>();
        if (context.getCacheDir() != null) {
            dirs.add(context.getCacheDir());
        }
        // Null when shared storage is not available, in which case only the internal cache is
        // used.
        if (context.getExternalCacheDir() != null) {
            dirs.add(context.getExternalCacheDir());
        }
        return dirs;
    }

    private static long getFolderSize(File file) {
        if (!file.isDirectory()) {
            // A plain file counts its length, and a path that doesn't exist gives 0.
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    private static void deleteFile(File file) {
        // Null for a plain file, so the recursion stops there.
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                deleteFile(child);
            }
        }
        // Runs after the children are gone, because File.delete fails on a non-empty directory.
        file.delete();
    }
}
