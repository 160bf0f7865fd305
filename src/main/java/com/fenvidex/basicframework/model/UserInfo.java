/*
 * Serializable Gson model of a user record, with each JSON key mapped to a public field of the
 * same name. The int constants give the values used for type: DEFAULT is 0, DRIVER is 1, GOODS is
 * 2 and LINE is 3. getType returns the field and falls back to DEFAULT.
 */
package com.fenvidex.basicframework.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserInfo extends BaseInfo implements Serializable {
    /**
     * {
     * "id": 1,
     * "token":"xxxx",
     * "isAuth":0,
     * "isDeposit":0,
     * "messageNum": 0
     * "type": 0,
     * "mobile": "1XXXXXXXXXX",
     * "headImg": "http://xxxx.png",
     * "balance": "1000",
     * "linkMan": "张三"
     * }
     */
    public static final int DEFAULT = 0;//未认证
    public static final int LINE = 3;
    public static final int DRIVER = 1;//车主
    public static final int GOODS = 2;//货主


    /**
     * Gson leaves primitive int fields at 0 when their key is absent, so a missing type reads as
     * DEFAULT.
     */
    @SerializedName("id")
    public int id;
    @SerializedName("token")
    public String token;
    @SerializedName("isAuth")
    public int isAuth;
    @SerializedName("isDeposit")
    public int isDeposit; // 是否需要交保证金 0 未交 1 交了  2 不需要
    @SerializedName("messageNum")
    public int messageNum;
    @SerializedName("type")
    public int type;
    @SerializedName("mobile")
    public String mobile;
    @SerializedName("headImg")
    public String headImg;
    @SerializedName("balance")
    public String balance;
    @SerializedName("linkMan")
    public String linkMan;

    /**
     * Checks the string form of type, writes DEFAULT into the field if that string is empty, then
     * returns the field.
     */
    public int getType() {
        if (TextUtils.isEmpty(String.valueOf(type))) {
            type = DEFAULT;
        }
        return type;
    }


}
