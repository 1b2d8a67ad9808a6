package com.selterel.tga.net.bean.entity;

import com.selterel.basedomain.entity.Message;

import java.util.ArrayList;

/**
 * One poll of a game room's chat: the messages after the cursor, the next cursor (from), the
 * seconds to wait before the next poll (next), and an optional html notice.
 */
public class LiveChatList {

    private String html;
    private ArrayList<Message> list = new ArrayList<>();
    private int next;
    private long from;

    public String getHtml() {
        return html;
    }

    public ArrayList<Message> getList() {
        return list;
    }

    public int getNext() {
        return next;
    }

    public long getFrom() {
        return from;
    }
}
