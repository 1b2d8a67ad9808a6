/*
 * Checked exception for sport room failures that carries a numeric code. The three constants are
 * negative codes named for network, charge and login errors.
 */
package com.selterel.basedomain.entity.clean.sport;

import android.text.TextUtils;

public class SportRoomException extends Exception {
    public final static int NET_ERROR = -100;
    public final static int CHARGE_ERROR = -99;
    public final static int LOGIN_ERROR = -101;

    private String msg;

    public int code;

    public SportRoomException(int loadError) {
        this.code = loadError;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    @Override
    public String getMessage() {
        // A null or empty msg falls back to the code. For example, code -100 gives "error
        // code:-100".
        return TextUtils.isEmpty(msg) ? "error code:" + code : msg;
    }
}
