/*
 * Decides whether an incoming message type is accepted, using a list of type strings where an
 * unset or empty list accepts every type.
 */
package com.selterel.basedomain.biz.msg.common;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * Desction:收到msgType时，是否显示到消息中
 */

public class MsgDispose implements Serializable {

    private String[] msgTypes;


    public String[] getMsgTypes() {
        return msgTypes;
    }

    public void setMsgTypes(String[] msgTypes) {
        this.msgTypes = msgTypes;
    }


    /**
     * With a non-empty list, only an exact, case-sensitive match with a non-empty entry passes:
     * types {"chat","gift"} accept "gift" but reject "Gift" and null.
     */
    public boolean msgDisposeType(String msgType) {
        if (msgTypes != null && msgTypes.length != 0) {
            for (String type : msgTypes) {
                if (!TextUtils.isEmpty(type)
                        && type.equals(msgType)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }
}
