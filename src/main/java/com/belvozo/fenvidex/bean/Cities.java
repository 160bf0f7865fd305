/*
 * A city's id and name with its list of child Areas, as Gson reads them.
 */
package com.belvozo.fenvidex.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Cities {
    @SerializedName("id")  public String id;
    @SerializedName("name")public String name;
    @SerializedName("areas")  public List<Areas> areas;
}
