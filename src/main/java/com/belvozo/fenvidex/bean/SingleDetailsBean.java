/*
 * Gson model of the detail view of one single-point route. It adds a price, a company name, a
 * contact, a description, an avatar and lag to the route's endpoints and addresses.
 */
package com.belvozo.fenvidex.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 单点详情bean
 */

public class SingleDetailsBean {
    @SerializedName(value = "id")
    public String id;
    @SerializedName(value = "routeImg")
    public String routeImg;
    @SerializedName(value = "createTime")
    public String createTime;
    @SerializedName(value = "headImg")
    public String headImg;
    /**
     * A String, so any amount formatting or arithmetic is left to the caller.
     */
    @SerializedName(value = "routePrice")
    public String routePrice;
    @SerializedName(value = "companyName")
    public String companyName;
    @SerializedName(value = "linkMan")
    public String linkMan;
    @SerializedName(value = "departure")
    public String departure;
    @SerializedName(value = "departureAddress")
    public String departureAddress;
    @SerializedName(value = "destination")
    public String destination;
    @SerializedName(value = "destinationAddress")
    public String destinationAddress;
    @SerializedName(value = "routeTel")
    public String routeTel;
    /**
     * A free-text description, which is null when the key is missing.
     */
    @SerializedName(value = "routeDesc")
    public String routeDesc;
    @SerializedName(value = "lag")
    public String lag;



}
