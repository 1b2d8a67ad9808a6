package com.selterel.basedomain.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One poll of a room's chat: the messages, the cursor to ask from next time, and the seconds to
 * wait before that poll.
 */
public class LiveChatMessageBundle implements Serializable {
    public long from;
    public long next;
    public List<LiveChatMessage> list = new ArrayList<>();
}
