/*
 * Formats a millisecond timestamp as display text in one of four fixed patterns. Each public
 * method passes its pattern to format, which renders the instant in the default locale and the
 * JVM's default time zone.
 */
package com.fenvidex.basicframework.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间戳（毫秒）转显示文字
 */
public class ConvertUtils {

    /**
     * 日期：2018-05-12
     */
    public static String millis2Date(long millis) {
        return format("yyyy-MM-dd", millis);
    }

    /**
     * 日期与时分：2018-05-12 14:30
     */
    public static String millis2DateTime(long millis) {
        return format("yyyy-MM-dd HH:mm", millis);
    }

    /**
     * 日期与时分秒：2018-05-12 14:30:05
     */
    public static String millis2DateTimeSecond(long millis) {
        return format("yyyy-MM-dd HH:mm:ss", millis);
    }

    /**
     * 日期与时分，以 ";" 分隔：05-12;14:30
     */
    public static String millis2MonthDayTime(long millis) {
        return format("MM-dd;HH:mm", millis);
    }

    /**
     * A new SimpleDateFormat is built on every call, so no formatter instance is shared between
     * calls or threads. HH gives a 24-hour clock, so 2:30 pm prints as 14:30.
     */
    private static String format(String pattern, long millis) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }
}
