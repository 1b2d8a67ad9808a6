package com.selterel.basedomain.event;

import com.selterel.basedomain.entity.PollMsgBean;

import java.io.Serializable;

/**
 * Posted when a room task stage is reached: the room, the stage and progress, and whether its
 * rewards were achieved.
 */
public class TaskTipEvent implements Serializable {
    private boolean achieved;

    public boolean isAchieved() {
        return achieved;
    }

    public void setAchieved(boolean achieved) {
        this.achieved = achieved;
    }
    private int progress;

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }
    private int roomId;

    public int getRoomId() {
        return roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }
    private String roomName;


    public TaskTipEvent() {
    }

    public TaskTipEvent(PollMsgBean msg, boolean achieved) {
        this.roomId = msg.getRoomId();
        this.roomName = msg.getRoomName();
        this.stage = msg.getStage();
        this.progress = msg.getProgress();
        this.achieved = achieved;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }
    private int stage;

    public int getStage() {
        return stage;
    }

    public void setStage(int stage) {
        this.stage = stage;
    }
}
