/*
 * Carries a failure from a user-invite operation, pairing the message with a numeric code and
 * optional UserInviteData. The code defaults to 0 until setCode is called, so it matches none of
 * the named constants. Callers compare getCode against those constants to tell cases apart.
 */
package com.selterel.livecore.domain.usecase.linkmic;

import com.selterel.livenet.bean.UserInviteData;

public class UserInviteException extends Exception {
    /**
     * Named result codes that getCode can be compared with; setCode accepts any int, not only
     * these.
     */
    public static final int CODE_UNLOGIN = 10;
    public static final int CODE_NOTFOUND = 140003;
    public static final int CODE_NOTLIVE = 140005;
    public static final int CODE_INVALID_BALANCE = 160008;
    public static final int CODE_INVALID_PROP = 1000021;
    public static final int CODE_UNAVAILABILITY = 1000030;
    public static final int CODE_UNBIND = 1000035;
    public static final int CODE_TIME_ERROR = 1000036;
    public static final int CODE_MEDAL_LOW = 1000038;
    public static final int CODE_INTERACT_UNTREATED = 1000039;
    public static final int CODE_OTHER = 100007;

    public UserInviteException(String msg) {
        super(msg);
    }

    private int code;
    private UserInviteData userInviteData;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public UserInviteData getUserInviteData() {
        return userInviteData;
    }

    public void setUserInviteData(UserInviteData userInviteData) {
        this.userInviteData = userInviteData;
    }
}
