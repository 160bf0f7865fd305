/*
 * Gson model of one single-point route in a list. It holds the route image, the departure and
 * destination with their addresses, the coordinate fields lng and lag, a popularity count, a phone
 * number, the creator and the company.
 */
package com.belvozo.fenvidex.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 单点bean
 */

public class RouteList implements Serializable{

    @SerializedName(value = "dbName")
    public String dbName;
    @SerializedName(value = "id")
    public String id;
    @SerializedName(value = "routeImg")
    public String routeImg;
    /**
     * departureId is an int, while id is a String.
     */
    @SerializedName(value = "departureId")
    public int departureId;
    @SerializedName(value = "departure")
    public String departure;
    @SerializedName(value = "departureAddress")
    public String departureAddress;
    @SerializedName(value = "destination")
    public String destination;
    @SerializedName(value = "destinationAddress")
    public String destinationAddress;
    /**
     * lng and lag are Strings, so any map use needs parsing first.
     */
    @SerializedName(value = "lng")
    public String lng;
    @SerializedName(value = "lag")
    public String lag;
    /**
     * hotNum is a String, so sorting by it as a number needs parsing first.
     */
    @SerializedName(value = "hotNum")
    public String hotNum;
    @SerializedName(value = "routeTel")
    public String routeTel;
    /**
     * An int that is 0 when the key is missing.
     */
    @SerializedName(value = "createUser")
    public int createUser;
    @SerializedName(value = "createTime")
    public String createTime;
    @SerializedName(value = "companyName")
    public String companyName;

}
