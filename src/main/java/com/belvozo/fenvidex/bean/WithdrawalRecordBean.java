/*
 * Gson model of one withdrawal record: its bank name, time, amount and status.
 */
package com.belvozo.fenvidex.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 提现记录的bean
 */

public class WithdrawalRecordBean implements Serializable{
    @SerializedName(value = "id")
    public String id;
    @SerializedName(value = "bankName")
    public String bankName;
    @SerializedName(value = "createTime")
    public String createTime;
    @SerializedName(value = "amount")
    public String amount;
    /**
     * An int status that is 0 when the key is missing. The class defines no codes for it.
     */
    @SerializedName(value = "status")
    public int status;
}
