/*
 * Unchecked exception that carries a numeric error code and a message; getMessage returns msg, so
 * the message shows in logs and handlers.
 */
package com.fenvidex.basicframework.network.exception;

/**
 * 请求错误：code 为服务器返回的错误码（或本地定义的错误码），msg 为提示信息
 */
public class ErrorThrowable extends RuntimeException {
    public int code;
    public String msg;

    public ErrorThrowable(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    @Override
    public String getMessage() {
        return msg;
    }
}
