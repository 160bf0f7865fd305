/*
 * Gson model of the common response envelope; code, message and data map to the JSON keys of the
 * same names, and success is judged by code alone.
 */
package com.fenvidex.basicframework.model;

import com.google.gson.annotations.SerializedName;

/**
 * 接口返回的统一格式 {"code":0,"message":"...","data":...}，code 为 0 表示成功
 */
public class Response<T> {

    @SerializedName("code")
    public int code;
    @SerializedName("message")
    public String message;
    @SerializedName("data")
    public T data;

    public Response() {
    }

    public Response(int code, String message, T data) {
        this.code = code;
        this.message = message;
        this.data = data;
    }

    public boolean isSuccess() {
        // A response with no code keeps the int default 0, so it also reads as success.
        return code == 0;
    }
}
