/*
 * Wraps a poll message made on the device for one room, with a priority that says whether it only
 * scrolls on screen or is also inserted at the head or tail of the instant message list. Every
 * message stored through the constructor or setter is first marked instant.
 */
package com.selterel.basedomain.entity.clean;

import com.selterel.basedomain.entity.PollMsgBean;

import java.io.Serializable;

public class LocalMessage implements Serializable {

    public static final int P_INSTANT = 0; //只在本地滚动显示，不插入即时消息列表
    public static final int P_INSERT_HEAD = 1; //插入即时消息列表头部
    public static final int P_INSERT_TAIL = 2; //插入即时消息列表尾部

    /**
     * Defaults to 0, which equals P_INSTANT, so a new message only scrolls locally unless the
     * priority is changed.
     */
    private int priority; //优先级 默认0

    private int roomId;

    private PollMsgBean pollMsgBean;

    public LocalMessage(int roomId, PollMsgBean pollMsgBean) {
        // The constructor goes through the setters so the instant flag is applied here too.
        setRoomId(roomId);
        setPollMsgBean(pollMsgBean);
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public int getRoomId() {
        return roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public PollMsgBean getPollMsgBean() {
        return pollMsgBean;
    }

    public void setPollMsgBean(PollMsgBean pollMsgBean) {
        if (pollMsgBean != null) {
            // Changes the caller's bean in place, so the same object is marked instant wherever
            // else it is used. A null bean is stored without error.
            pollMsgBean.setInstant(true);
        }
        this.pollMsgBean = pollMsgBean;
    }

    @Override
    public String toString() {
        return "LocalMessage{" +
                "priority=" + priority +
                ", roomId=" + roomId +
                ", pollMsgBean=" + pollMsgBean +
                '}';
    }
}
