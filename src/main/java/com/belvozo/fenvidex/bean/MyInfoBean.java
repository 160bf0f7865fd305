/*
 * Gson model of the signed-in user's profile summary: contact name, avatar, mobile, role, balance,
 * verification, deposit flag and unread message count.
 */
package com.belvozo.fenvidex.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 我的 ,个人info bean
 */

public class MyInfoBean implements Serializable{
    @SerializedName(value = "linkMan")
    public String linkMan;
    @SerializedName(value = "headImg")
    public String headImg;
    @SerializedName(value = "mobile")
    public String mobile;
    /**
     * An int that falls back to 0 when the key is missing, which is also the value for "not
     * chosen".
     */
    @SerializedName(value = "type")
    public int type; //'用户类型,0未选 1货主 2司机',
    @SerializedName(value = "balance")
    public String balance;//余额",
    /**
     * A missing key gives 0, which is neither 1 nor 2, so checks should test for the exact value
     * they need.
     */
    @SerializedName(value = "isAuth")
    public int isAuth;//是否认证 1未认证 2已认证",
    @SerializedName(value = "isDeposit")
    public int isDeposit;
    @SerializedName(value = "messageNum")
    public int messageNum;
}
