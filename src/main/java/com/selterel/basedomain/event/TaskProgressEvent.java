package com.selterel.basedomain.event;

import java.io.Serializable;

/**
 * Posted when the user's task progress changes: stage, progress in percent, the user and the day.
 */
public class TaskProgressEvent implements Serializable {

    public TaskProgressEvent() {
    }

    public TaskProgressEvent(int stage, int progress, String userId, String day) {
        this.stage = stage;
        this.progress = progress;
        this.userId = userId;
        this.day = day;
    }

    private String day;

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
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
    private int stage;

    public int getStage() {
        return stage;
    }

    public void setStage(int stage) {
        this.stage = stage;
    }
    private String userId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
