/*
 * Gson model of a demand entry when only one logistics party is involved. It adds these fields to
 * those of MyGoodsItem.
 */
package com.belvozo.fenvidex.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 一位物流的时候，我的需求
 */

public class MySingleDemandBean extends MyGoodsItem {
    @SerializedName(value = "headImg")
    public String headImg;
    @SerializedName(value = "id")
    public String id;
    @SerializedName(value = "status")
    public int status;
    @SerializedName(value = "carLength")
    public String carLength;
    /**
     * Endpoints arrive as district names here, not as departure and destination like the other
     * beans.
     */
    @SerializedName(value = "fromDistrictName")
    public String fromDistrictName;
    @SerializedName(value = "toDistrictName")
    public String toDistrictName;
    @SerializedName(value = "volume")
    public String volume;
    @SerializedName(value = "carType")
    public String carType;
}
