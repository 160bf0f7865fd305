/*
 * The verification-code purposes, each tied to the int code used for it.
 */
package com.belvozo.fenvidex.bean;

/**
 * 验证码类型
 */

public enum ValidateCodeType {
    REGISTER(1),//1注册
    LOGIN(2),//2登录
    RESET_PWD(3)//3重置密码（忘记密码）
    ;

    private int value = 0;

    private ValidateCodeType(int value) {
        this.value = value;
    }

    /**
     * Returns 1, 2 or 3 for REGISTER, LOGIN and RESET_PWD.
     */
    public int getValue() {
        return this.value;
    }
}
