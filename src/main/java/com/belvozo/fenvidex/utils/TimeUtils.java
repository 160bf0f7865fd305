/*
 * Turns a past timestamp in milliseconds into a short relative label, and shows a calendar date
 * once 30 days have passed.
 */
package com.belvozo.fenvidex.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {
    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    /**
     * 发布时间距今：刚刚 / N分钟前 / N小时前 / N天前，30天以上显示日期 yyyy-MM-dd
     */
    public static String getTimeData(long ms) {
        // A timestamp in the future gives a negative diff, which shows as 刚刚.
        long diff = System.currentTimeMillis() - ms;
        if (diff < MINUTE) {
            return "刚刚";
        } else if (diff < HOUR) {
            // Integer division floors the value: 119 seconds gives 1分钟前.
            return diff / MINUTE + "分钟前";
        } else if (diff < DAY) {
            return diff / HOUR + "小时前";
        } else if (diff < 30 * DAY) {
            return diff / DAY + "天前";
        }
        // Formats in the device's time zone, with a new formatter made on each call.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(ms));
    }
}
