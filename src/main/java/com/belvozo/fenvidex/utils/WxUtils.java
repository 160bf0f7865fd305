/*
 * Static helpers that build the nonce, the timestamp and the signature for a WeChat pay request,
 * where the signature is an upper-case MD5 over the request fields plus the merchant key.
 */
package com.belvozo.fenvidex.utils;

import com.tencent.mm.opensdk.modelpay.PayReq;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Map;
import java.util.TreeMap;

/**
 * 微信 App 支付参数：随机串、时间戳、签名
 */

public class WxUtils {
    /**
     * 商户 API 密钥（签名用）。不写在代码里：取系统属性 wx.key，默认空
     */
    private static final String WX_KEY_PROPERTY = "wx.key";

    /**
     * One shared generator for all nonce calls.
     */
    private static final SecureRandom RANDOM = new SecureRandom();

    /**
     * 32 位随机串（nonceStr）
     */
    public static String getRandomString() {
        // 62 letters and digits; each of the 32 positions picks one at random.
        String chars = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 32; i++) {
            sb.append(chars.charAt(RANDOM.nextInt(chars.length())));
        }
        return sb.toString();
    }

    /**
     * 时间戳（秒）
     */
    public static String getTimeStamp() {
        // Integer division truncates milliseconds to whole seconds, for example 12345678 ms gives
        // "12345".
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    /**
     * 签名：参数按名称排序拼成 k=v&...&key=商户密钥，取 MD5 大写
     */
    public static String getSign(PayReq req) {
        // TreeMap orders the keys by name, so the string is always appid, noncestr, package,
        // partnerid, prepayid, timestamp; the request fields must already be set.
        Map<String, String> params = new TreeMap<>();
        params.put("appid", req.appId);
        params.put("noncestr", req.nonceStr);
        params.put("package", req.packageValue);
        params.put("partnerid", req.partnerId);
        params.put("prepayid", req.prepayId);
        params.put("timestamp", req.timeStamp);
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            sb.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
        }
        // Each pair ends with '&', so the key term follows the last pair directly. The property is
        // read on every call.
        sb.append("key=").append(System.getProperty(WX_KEY_PROPERTY, ""));
        return md5(sb.toString()).toUpperCase();
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff turns a signed byte into 0 to 255, so each byte becomes two
                // hex digits, for example -1 becomes "ff".
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // MD5 must be provided by every Java platform, so this is wrapped as an unchecked
            // exception rather than declared.
            throw new IllegalStateException(e);
        }
    }
}
