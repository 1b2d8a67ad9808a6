package com.selterel.basedomain.entity;

import java.util.List;

import java.io.Serializable;

public class ChatListBean implements Serializable {
    private long from;

    public long getFrom() {
        return from;
    }

    public void setFrom(long from) {
        this.from = from;
    }

    private int next;

    public int getNext() {
        return next;
    }

    public void setNext(int next) {
        this.next = next;
    }

    private List<PollMsgBean> msgs;

    public List<PollMsgBean> getMsgs() {
        return msgs;
    }

    public void setMsgs(List<PollMsgBean> msgs) {
        this.msgs = msgs;
    }
}
