/*
 * Carries a send-message failure as a checked exception, pairing an error code with optional send
 * data; the error code's text becomes the exception message.
 */
package com.selterel.livecore.live.sendmsg;

import com.selterel.basedomain.biz.sendmsg.SendMsgErrorCode;
import com.selterel.livenet.bean.SendMsgData;

/**
 * 描述：发送信息段异常
 */

public class SendMsgException extends Exception {

    public SendMsgErrorCode sendMsgErrorCode;

    public SendMsgData sendMsgData;

    public SendMsgException(SendMsgErrorCode sendMsgErrorCode) {
        this.sendMsgErrorCode = sendMsgErrorCode;
    }

    /**
     * The data lets a catcher see which send failed; the one-argument constructor leaves it null.
     */
    public SendMsgException(SendMsgErrorCode sendMsgErrorCode, SendMsgData sendMsgData) {
        this.sendMsgErrorCode = sendMsgErrorCode;
        this.sendMsgData = sendMsgData;
    }

    @Override
    public String getMessage() {
        return sendMsgErrorCode.getMsg();
    }
}
