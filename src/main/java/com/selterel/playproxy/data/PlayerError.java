package com.selterel.playproxy.data;

import android.os.Bundle;

/**
 * A player failure: the backend's code, its extra value (int, Bundle or text) and a message.
 */
public class PlayerError {
    private int code;
    private Object extra;
    private String message;

    public PlayerError(String message) {
        this.message = message;
    }

    public PlayerError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public PlayerError(int code, int extra) {
        this.code = code;
        this.extra = extra;
        this.message = "what=" + code + ",extra=" + extra;
    }

    public PlayerError(int code, Bundle extra) {
        this.code = code;
        this.extra = extra;
        this.message = extra != null ? extra.getString("EVT_MSG", "error " + code) : "error " + code;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "PlayerError{code=" + code + ", extra=" + extra + ", message=" + message + "}";
    }
}
