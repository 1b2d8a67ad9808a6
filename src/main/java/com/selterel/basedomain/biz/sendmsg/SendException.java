package com.selterel.basedomain.biz.sendmsg;

/**
 * A send that failed, with the code telling why.
 */
public class SendException extends Exception {

    public SendMsgErrorCode sendMsgErrorCode;

    public SendException(SendMsgErrorCode code) {
        super(code == null ? null : code.name());
        this.sendMsgErrorCode = code;
    }
}
