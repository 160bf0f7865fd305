/*
 * Small string helpers that return a fallback value, or the input unchanged, instead of throwing
 * on null input.
 */
package com.fenvidex.basicframework.utils;

import android.text.TextUtils;

/**
 * 字符串工具
 */
public class StringUtils {

    /**
     * 空串或 null 转为 "0"（调用处把结果交给 Double.valueOf，如缺失的经纬度）
     */
    public static String null2Length0(String s) {
        // A string of only spaces also becomes "0", and any other text is returned untrimmed.
        return TextUtils.isEmpty(s) || TextUtils.isEmpty(s.trim()) ? "0" : s;
    }

    /**
     * 把 [begin, end) 之间的字符替换为 *，如手机号 138****1234；位置超出范围时原样返回
     */
    public static String getStarString(String content, int begin, int end) {
        // Example: "13812341234" with begin 3 and end 7 gives "138****1234". An end equal to the
        // length masks through to the end of the string.
        if (content == null || begin < 0 || end > content.length() || begin >= end)
            return content;
        StringBuilder builder = new StringBuilder(content.substring(0, begin));
        for (int i = begin; i < end; i++) {
            builder.append('*');
        }
        return builder.append(content.substring(end)).toString();
    }

    /**
     * 取右边 length 个字符，不足时返回原串
     */
    public static String RightSubstring(String s, int length) {
        if (s == null || s.length() <= length)
            return s;
        return s.substring(s.length() - length);
    }
}
