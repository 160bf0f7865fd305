/*
 * Checks a phone number, an ID number and a password. Each check returns true on success;
 * otherwise it shows a toast from string resources and returns false.
 */
package com.belvozo.fenvidex.utils;

import com.fenvidex.basicframework.utils.ToastUtil;
import com.belvozo.fenvidex.R;

import java.util.regex.Pattern;

/**
 * 输入校验：不通过时弹出提示并返回 false（调用处直接 return）
 */

public class ValidateUtil {
    /**
     * Exactly 11 digits starting with 1; spaces or a country prefix fail.
     */
    private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");//11位，以1开头
    /**
     * Only the last of the 18 characters may be X or x.
     */
    private static final Pattern ID_CODE = Pattern.compile("^\\d{17}[\\dXx]$");//18位身份证号

    public static boolean validatePhone(String phone) {
        // Null counts as invalid and also shows the toast.
        if (phone == null || !PHONE.matcher(phone).matches()) {
            ToastUtil.showToast(R.string.tip_not_phone);
            return false;
        }
        return true;
    }

    public static boolean validateIdCode(String idCode) {
        if (idCode == null || !ID_CODE.matcher(idCode).matches()) {
            ToastUtil.showToast(R.string.tip_not_id_code);
            return false;
        }
        return true;
    }

    /**
     * 密码长度 6-16 位
     */
    public static boolean validatePassword(String password) {
        // Length counts UTF-16 chars and includes both ends: 6 and 16 pass, 5 and 17 fail.
        if (password == null || password.length() < 6 || password.length() > 16) {
            ToastUtil.showToast(R.string.tip_not_password);
            return false;
        }
        return true;
    }
}
