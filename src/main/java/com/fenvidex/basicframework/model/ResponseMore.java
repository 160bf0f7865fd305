package com.fenvidex.basicframework.model;

import com.google.gson.annotations.SerializedName;

/**
 * 带附加数据 more 的响应
 * @param <T>
 * @param <M>
 */
public class ResponseMore<T, M> extends Response<T> {

    @SerializedName("more")
    public M more;

    public ResponseMore(int code, String msg, T t) {
        super(code, msg, t);
    }

}
