/*
 * Chat record for a task push that also serves as a Flight item. It carries a TaskMission and the
 * room identity, returns the inherited entity field as its content, reports the type "task" and
 * supplies no mask filter for the text.
 */
package com.selviren.liveroom.chat.record.bean;

import android.graphics.MaskFilter;

import com.selviren.liveroom.chat.record.ChatMessageRecord;
import com.selviren.liveroom.view.flight.Flight;

public class TaskWsRecord extends ChatMessageRecord implements Flight {

    public TaskMission mission;

    public String roomId;
    public String roomDomain;
    public String roomName;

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

    @Override
    public String getType() {
        return "task";
    }

    @Override
    public MaskFilter getTextStyle() {
        return null;
    }
}
