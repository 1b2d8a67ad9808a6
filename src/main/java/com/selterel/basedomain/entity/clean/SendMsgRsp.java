/*
 * Turns a send-message status code into a SendMsgErrorCode through the static getErrorCode, which
 * logs every code it receives. Codes other than the six constants keep the initial CODE_FAIL.
 * Unlike SendEmojiRsp, it sets no message on the result.
 */
package com.selterel.basedomain.entity.clean;

import com.selterel.basedomain.biz.sendmsg.SendMsgErrorCode;
import com.selterel.utils.android.LogUtil2;

/**
 * 发消息的回调
 */
public class SendMsgRsp {

    private static final int SUCCESS = 0;
    private static final int ERROR_TEAM = 409;
    private static final int ERROR_FREQ = 429;
    private static final int ERROR_PARAMS = 400;
    private static final int ERROR_VARIFY = 401;
    private static final int ERROR_SYS = 500;

    public static SendMsgErrorCode getErrorCode(int code) {
        LogUtil2.log("getErrorCode" + code);
        SendMsgErrorCode result = SendMsgErrorCode.CODE_FAIL;
        switch (code) {
            case SUCCESS:
                result = SendMsgErrorCode.CODE_SUCCESS;
                break;
            case ERROR_PARAMS:
                result = SendMsgErrorCode.CODE_PARAMS;
                break;
            case ERROR_VARIFY:
                result = SendMsgErrorCode.CODE_BIND;
                break;
            // The mappings do not follow the constant names: 429 gives CODE_DUPLICATE, 401 gives
            // CODE_BIND and 409 gives CODE_WRONG_SPORT_ROOM.
            case ERROR_FREQ:
                result = SendMsgErrorCode.CODE_DUPLICATE;
                break;
            case ERROR_TEAM:
                result = SendMsgErrorCode.CODE_WRONG_SPORT_ROOM;
                break;
            case ERROR_SYS:
                result = SendMsgErrorCode.CODE_SYS;
                break;
            default:
                break;
        }
        return result;
    }

}
