/*
 * An area's id and name, both strings; Cities keeps a list of these.
 */
package com.belvozo.fenvidex.bean;

import com.google.gson.annotations.SerializedName;

public class Areas {
    @SerializedName("id")  public String id;
    @SerializedName("name")public String name;
}
