package com.lz.lib.http.base;

/**
 * The server's reply envelope: {"code": .., "msg": .., "data": ..}. code 200 means success.
 */
public class HttpResult<T> {

    public static final int CODE_SUCCESS = 200;

    private int code;
    private String msg;
    private T data;

    public HttpResult() {
    }

    public HttpResult(int code, String msg, T data) {
        this.code = code;
        this.msg = msg;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getMessage() {
        return msg;
    }

    public String message() {
        return msg;
    }

    public String errorMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public T data() {
        return data;
    }

    public boolean isSuccess() {
        return code == CODE_SUCCESS;
    }
}
