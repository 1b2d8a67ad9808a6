package com.lz.lib.http.base;

/**
 * A failed call: the server's business code and message, or a code for a transport error.
 */
public class ErrorResult<T> extends HttpResult<T> {
    public ErrorResult(int code, String msg) {
        super(code, msg, null);
    }
}
