/*
 * Chat record for a birthday task that can also be shown as a Flight. It exposes its entity as the
 * content and its room fields through the Flight getters. getType is always "birthday", the
 * payload's own type is read through getMsgType, and getTextStyle supplies no mask filter.
 */
package com.selviren.liveroom.chat.record;

import android.graphics.MaskFilter;

import com.selviren.liveroom.chat.record.bean.TaskMission;
import com.selviren.liveroom.view.flight.Flight;

public class BirthdayTaskRecord extends ChatMessageRecord implements Flight {

    public TaskMission mission;

    public String roomId;

    public String roomName;

    public String roomDomain;

    public String type;

    @Override
    public CharSequence getContent() {
        return entity;
    }

    @Override
    public String getRoomId() {
        return roomId;
    }

    @Override
    public String getRoomDomain() {
        return roomDomain;
    }

    @Override
    public String getRoomName() {
        return roomName;
    }

    /**
     * This is constant whatever the type field holds; getMsgType returns that field.
     */
    @Override
    public String getType() {
        return "birthday";
    }

    @Override
    public MaskFilter getTextStyle() {
        return null;
    }

    public String getMsgType() {
        return type;
    }

    public TaskMission getMission() {
        return mission;
    }

    public void setMission(TaskMission mission) {
        this.mission = mission;
    }
}
