/*
 * Gson fills each public field from the JSON key named in its SerializedName; the class has no
 * accessors.
 */
package com.belvozo.fenvidex.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 订单跟踪记录
 */

public class OrderTrackBean {
    @SerializedName("status") public int status;//0 第一条（头部），1 中间，2 最后一条
    @SerializedName("createTime") public String createTime;//记录时间（毫秒）
    @SerializedName("remarks") public String remarks;//跟踪内容
}
