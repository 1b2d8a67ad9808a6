/*
 * Holds details of one red envelope: a result value, the envelope id, a user and a list of
 * DragRedPaketRecord entries, each behind a plain getter and setter.
 */
package com.selviren.liveroom.record;

import com.selviren.liveroom.base.record.BaseRecord;
import com.selviren.liveroom.chat.record.bean.SimpleUserChatRecord;

import java.util.List;

public class RedpacketDetailRecord extends BaseRecord{
    private int result;
    private int redEnvelopeId;
    private SimpleUserChatRecord user;
    private List<DragRedPaketRecord> content;

    /**
     * Returns the stored list itself rather than a copy, so changes a caller makes to it show up
     * in this record.
     */
    public List<DragRedPaketRecord> getContent() {
        return content;
    }

    public void setContent(List<DragRedPaketRecord> content) {
        this.content = content;
    }

    public int getRedEnvelopeId() {
        return redEnvelopeId;
    }

    public void setRedEnvelopeId(int redEnvelopeId) {
        this.redEnvelopeId = redEnvelopeId;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public SimpleUserChatRecord getUser() {
        return user;
    }

    public void setUser(SimpleUserChatRecord user) {
        this.user = user;
    }

}
