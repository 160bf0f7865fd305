/*
 * Stores plain strings and ints in one private SharedPreferences file, and stores objects as Gson
 * JSON encrypted with AES-CBC. putObjectEncrypt writes Base64 of a random 16-byte IV followed by
 * the ciphertext, and getObjectDecrypt splits that layout apart again. The two methods must
 * therefore keep the same IV length, cipher and key derivation. Each read and write reopens the
 * preferences through the application context from AppManager.
 */
package com.fenvidex.basicframework.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.fenvidex.basicframework.app.AppManager;
import com.google.gson.Gson;

import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * SharedPreferences 存取；对象可转为 JSON 后 AES 加密保存
 */
public class SPUtils {
    private static final String SP_NAME = "fenvidex";
    private static final String CIPHER = "AES/CBC/PKCS5Padding";
    private static final int IV_LENGTH = 16;
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    /**
     * The field is volatile so that the double-checked locking in getInstance hands other threads
     * a fully built instance.
     */
    private static volatile SPUtils instance;
    private final Gson gson = new Gson();

    private SPUtils() {
    }

    public static SPUtils getInstance() {
        if (instance == null) {
            synchronized (SPUtils.class) {
                if (instance == null) {
                    instance = new SPUtils();
                }
            }
        }
        return instance;
    }

    /**
     * 不存在时返回 ""
     */
    public String getString(String key) {
        return getString(key, "");
    }

    public String getString(String key, String defaultValue) {
        return sp().getString(key, defaultValue);
    }

    public void putString(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    /**
     * 不存在时返回 -1
     */
    public int getInt(String key) {
        // A stored -1 cannot be told apart from a missing key.
        return sp().getInt(key, -1);
    }

    public void putInt(String key, int value) {
        sp().edit().putInt(key, value).apply();
    }

    /**
     * 对象转为 JSON，用 aesKey 派生的 AES 密钥加密后以 Base64 保存
     */
    public void putObjectEncrypt(String key, Object object, String aesKey) {
        try {
            byte[] iv = new byte[IV_LENGTH];
            // A fresh IV on each call means that saving the same object twice gives different
            // stored text.
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance(CIPHER);
            cipher.init(Cipher.ENCRYPT_MODE, secretKey(aesKey), new IvParameterSpec(iv));
            byte[] encrypted = cipher.doFinal(gson.toJson(object).getBytes(UTF_8));
            // Example of the layout: 20 bytes of JSON pad to 32 bytes of ciphertext, so stored is
            // 48 bytes and its Base64 form is 64 characters.
            byte[] stored = new byte[IV_LENGTH + encrypted.length];
            System.arraycopy(iv, 0, stored, 0, IV_LENGTH);
            System.arraycopy(encrypted, 0, stored, IV_LENGTH, encrypted.length);
            putString(key, Base64.encodeToString(stored, Base64.NO_WRAP));
        } catch (GeneralSecurityException e) {
            // A failure while encrypting surfaces as an unchecked exception, while the read side
            // returns null instead.
            throw new IllegalStateException(e);
        }
    }

    /**
     * 读取 putObjectEncrypt 保存的对象；不存在或无法解密时返回 null
     */
    public <T> T getObjectDecrypt(String key, Class<T> clazz, String aesKey) {
        String value = sp().getString(key, null);
        if (value == null)
            return null;
        try {
            byte[] stored = Base64.decode(value, Base64.NO_WRAP);
            // A value of 16 bytes or fewer has no ciphertext after the IV, so it cannot be one
            // this class wrote.
            if (stored.length <= IV_LENGTH)
                return null;
            Cipher cipher = Cipher.getInstance(CIPHER);
            cipher.init(Cipher.DECRYPT_MODE, secretKey(aesKey), new IvParameterSpec(stored, 0, IV_LENGTH));
            byte[] json = cipher.doFinal(stored, IV_LENGTH, stored.length - IV_LENGTH);
            return gson.fromJson(new String(json, UTF_8), clazz);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 每次从当前 Application 取得（SharedPreferences 由系统缓存）
     */
    private SharedPreferences sp() {
        return AppManager.getInstance().getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 任意长度的字符串经 MD5 得到 16 字节的 AES-128 密钥
     */
    private static SecretKeySpec secretKey(String aesKey) throws GeneralSecurityException {
        byte[] digest = MessageDigest.getInstance("MD5").digest(aesKey.getBytes(UTF_8));
        return new SecretKeySpec(digest, "AES");
    }
}
