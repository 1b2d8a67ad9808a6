/*
 * Serializable record of one sent message: its content, its send time in milliseconds and how many
 * times it has been sent, plus a copy factory.
 */
package com.selterel.livecore.live.sendmsg;

import java.io.Serializable;

/**
 * 发送的消息对，发送时间以及消息内容
 */

public class SendMsgPair implements Serializable {
    public long sendTimeMills;
    public String content;
    public int sendTimes;

    /**
     * Copies all three fields into a new pair; a null source yields an empty pair with time 0,
     * count 0 and null content.
     */
    public static SendMsgPair createFrom(SendMsgPair msgPair) {
        SendMsgPair sendMsgPair = new SendMsgPair();
        if (msgPair != null) {
            sendMsgPair.setSendTimeMills(msgPair.sendTimeMills);
            sendMsgPair.setSendTimes(msgPair.sendTimes);
            sendMsgPair.setContent(msgPair.content);
        }

        return sendMsgPair;
    }

    public long getSendTimeMills() {
        return sendTimeMills;
    }

    public void setSendTimeMills(long sendTimeMills) {
        this.sendTimeMills = sendTimeMills;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getSendTimes() {
        return sendTimes;
    }

    public void setSendTimes(int sendTimes) {
        this.sendTimes = sendTimes;
    }

    /**
     * Raises the send count by one, e.g. from 2 to 3.
     */
    public void addSendTime() {
        ++sendTimes;
    }
}
