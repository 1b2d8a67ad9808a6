package com.selterel.tga.clean.event;

import com.selterel.basedomain.entity.clean.ClockInEntity;

/**
 * Posted when the signed-in user clocked in at a host's room, with the server's answer.
 */
public class ClockInEvent {

    private final ClockInEntity clockInEntity;

    public ClockInEvent(ClockInEntity clockInEntity) {
        this.clockInEntity = clockInEntity;
    }

    public ClockInEntity getClockInEntity() {
        return clockInEntity;
    }
}
