/*
 * Serializable report record for one room. It carries a report type, meant to be one of the TYPE_
 * constants, plus chat and non-chat message counts.
 */
package com.selterel.livecore.ws.report;

import java.io.Serializable;

public class MsgReportData implements Serializable{

    public static final int TYPE_CONNECTED = 1;
    public static final int TYPE_DISCONNECTED = 2;
    public static final int TYPE_RECONNECT = 3;
    public static final int TYPE_STATISTCS = 4;

    int count_chat; //聊天消息数
    int roomid; //房间id
    int count_other; //非聊天消息数
    int reportType; //上报类型

    /**
     * Both counts stay 0 until their setters are called. reportType is stored as given and is not
     * checked against the TYPE_ constants.
     */
    public MsgReportData(int roomid, int reportType) {
        this.roomid = roomid;
        this.reportType = reportType;
    }

    public void setCount_chat(int count_chat) {
        this.count_chat = count_chat;
    }

    public void setCount_other(int count_other) {
        this.count_other = count_other;
    }

    public int getCount_chat() {
        return count_chat;
    }

    public int getCount_other() {
        return count_other;
    }

    public int getRoomid() {
        return roomid;
    }

    public int getReportType() {
        return reportType;
    }
}
