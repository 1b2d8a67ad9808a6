/*
 * Serializable event holding one invited id, set at construction and changeable through its
 * setter.
 */
package com.selterel.tga.clean.event.facetoface;

import java.io.Serializable;

public class GetUserLeaveEvent implements Serializable {
    private int invitedId;

    public GetUserLeaveEvent(int invitedId) {
        this.invitedId = invitedId;
    }

    public int getInvitedId() {
        return invitedId;
    }

    public void setInvitedId(int invitedId) {
        this.invitedId = invitedId;
    }
}
