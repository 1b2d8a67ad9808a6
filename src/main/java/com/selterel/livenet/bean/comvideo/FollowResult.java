package com.selterel.livenet.bean.comvideo;

import java.io.Serializable;

/**
 * A follow's answer: code 0 followed, 2 already followed, else why not (1 system error, 3/4 the
 * follow limits, 5 oneself, 6 no such user).
 */
public class FollowResult implements Serializable {
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
