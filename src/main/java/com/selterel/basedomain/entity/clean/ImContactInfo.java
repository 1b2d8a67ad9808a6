/*
 * Extends the IM sender record with an offline message count and the time of the last message.
 * Equality and hashing still come from the parent class and compare uid alone.
 */
package com.selterel.basedomain.entity.clean;

/**
 * Desc：Im联系人
 */

public class ImContactInfo extends ImMessageBean.SenderInfoBean {
    protected int offlineMsgNum; //离线消息数
    /**
     * 最后一条消息的时间
     */
    private long timestamp;

    public void setOfflineMsgNum(int offlineMsgNum) {
        this.offlineMsgNum = offlineMsgNum;
    }

    public int getOfflineMsgNum() {
        return offlineMsgNum;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
