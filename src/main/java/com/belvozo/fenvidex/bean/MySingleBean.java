/*
 * Gson model of one personal single-point route entry: company, route image, endpoints, contact
 * phone and creation time.
 */
package com.belvozo.fenvidex.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 我的单点（个人）
 */

public class MySingleBean {

    @SerializedName(value = "id")
    public String id;
    @SerializedName(value = "routeImg")
    public String routeImg;
    /**
     * An int status that is 0 when the key is missing. The class defines no codes for it.
     */
    @SerializedName(value = "status")
    public int status;
    @SerializedName(value = "companyName")
    public String companyName;
    @SerializedName(value = "departure")
    public String departure;
    @SerializedName(value = "destination")
    public String destination;
    @SerializedName(value = "createTime")
    public String createTime;
    @SerializedName(value = "routeTel")
    public String routeTel;

}
