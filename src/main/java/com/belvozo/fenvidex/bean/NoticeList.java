/*
 * Gson model for one announcement. It holds its own text and ids plus two totals that come with
 * it.
 */
package com.belvozo.fenvidex.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 公告bean
 */

public class NoticeList implements Serializable{

    @SerializedName(value = "dbName")
    public String dbName;
    /**
     * id and createUser are ints here, while most other beans keep ids as Strings.
     */
    @SerializedName(value = "id")
    public int id;
    @SerializedName(value = "title")
    public String title;
    @SerializedName(value = "content")
    public String content;
    @SerializedName(value = "createUser")
    public int createUser;
    @SerializedName(value = "createTime")
    public String createTime;
    /**
     * The two totals are fields of each notice object, not of a separate wrapper, so each item
     * carries its own copy.
     */
    @SerializedName(value = "totalSize")
    public int totalSize;
    @SerializedName(value = "totalCount")
    public int totalCount;

}
