/*
 * Gson model of one province: its id, its name and its list of cities.
 */
package com.belvozo.fenvidex.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 省份
 */

public class Province {
    @SerializedName(value = "id")
    public String id;
    @SerializedName(value = "name")
    public String name;
    /**
     * Null when the JSON has no "cities" key, so callers should check it before iterating.
     */
    @SerializedName(value = "cities")
    public List<Cities> cities;
}
