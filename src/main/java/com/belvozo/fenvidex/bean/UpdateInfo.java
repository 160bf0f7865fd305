/*
 * Gson model of an update check that holds two download descriptions. version is a full app update
 * with prompt text and flags, and hotFix is a bare DownloadInfo. Version also keeps a download
 * state and a progress value, which the app sets through setStatus and setPercent while a download
 * runs.
 */
package com.belvozo.fenvidex.bean;

import com.google.gson.annotations.SerializedName;

public class UpdateInfo {
    @SerializedName("version")
    public Version version;
    @SerializedName("hotFix")
    public DownloadInfo hotFix;

    public static class Version extends DownloadInfo {
        /*更新包下载状态*/
        private static final int INIT = 0;
        private static final int DOING = 1;
        private static final int DONE = 2;
        /**
         * Starts at INIT for each new Version. isStatus compares enum constants by identity.
         */
        public DownloadStatus status = DownloadStatus.INIT;
        /**
         * Holds whatever value setPercent is given. Nothing here checks that it stays within 0 to
         * 100.
         */
        public long percent;//进度百分比
        @SerializedName("title")
        public String title;
        @SerializedName("forceUpdate")
        public int forceUpdate;//0普通更新，1强制更新
        @SerializedName("needWifi")
        public int needWifi;//0没有wifi也可以下载 1需要wifi才可以下载
        @SerializedName("cancelText")
        public String cancelText;
        @SerializedName("confirmText")
        public String confirmText;
        @SerializedName("infoCode")
        public String infoCode;

        public void setStatus(DownloadStatus status) {
            this.status = status;
        }

        public boolean isStatus(DownloadStatus status) {
            return this.status == status;
        }

        /**
         * True for any value other than 0. For example, needWifi = 2 still requires wifi.
         */
        public boolean needWifi() {
            return needWifi != 0;
        }

        /**
         * True only for exactly 1. For example, forceUpdate = 2 counts as an ordinary update.
         */
        public boolean isForce() {
            return forceUpdate == 1;
        }

        public void setPercent(long percent) {
            this.percent = percent;
        }
    }

    /**
     * A download URL from the "url" key, an md5 value and fixVer. Version inherits these, so both
     * version and hotFix read the same three keys.
     */
    public static class DownloadInfo {
        @SerializedName("url")
        public String downUrl;
        @SerializedName("md5")
        public String md5;
        @SerializedName("fixVer")
        public String fixVer;
    }

    public enum DownloadStatus {
        INIT, DOING, DONE;
    }
}
