/*
 * Opens the system installer for the update APK at the file that FileUtils returns.
 */
package com.belvozo.fenvidex.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.fenvidex.basicframework.utils.FileUtils;

import java.io.File;

public class SystemUtils {

    /**
     * 已下载的更新 APK 存在时打开系统安装界面并返回 true，否则返回 false
     */
    public static boolean verifyAndInstallApk(Context context) {
        File apk = FileUtils.getAPKFile();
        // A null, missing, non-regular or zero-length file all count as no download.
        if (apk == null || !apk.isFile() || apk.length() == 0) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The APK MIME type is what makes the system package installer handle the intent.
        intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
        // Set for any context, so a non-Activity caller can start it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return true;
    }
}
