/*
 * Gson model for one notification message, holding its text, its read flag and the target it
 * opens.
 */
package com.belvozo.fenvidex.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 消息的bean
 */

public class MyMessageBean implements Serializable{
    @SerializedName(value = "id")
    public String id;
    @SerializedName(value = "title")
    public String title;
    @SerializedName(value = "content")
    public String content;
    @SerializedName(value = "createTime")
    public String createTime;
    /**
     * An int rather than a boolean, so the read state is found by comparing numbers.
     */
    @SerializedName(value = "isRead")
    public int isRead;
    @SerializedName(value = "parameter")
    public String parameter;//跳转页面
    /**
     * Declared int, so Gson expects a number under the "url" key.
     */
    @SerializedName(value = "url")
    public int url;


}
