/*
 * Serializable, mutable pair of a UserInviteBean and an int position. Both are set in the
 * constructor and can be read and replaced through getters and setters; neither is checked, so the
 * invite may be null.
 */
package com.selterel.tga.clean.event.facetoface;

import com.selterel.basedomain.entity.clean.interact.UserInviteBean;

import java.io.Serializable;

public class CreateLinkChannelEvent implements Serializable {
    private UserInviteBean inviteBean;
    private int optPos;

    public CreateLinkChannelEvent(UserInviteBean inviteBean, int optPos) {
        this.inviteBean = inviteBean;
        this.optPos = optPos;
    }

    public UserInviteBean getInviteBean() {
        return inviteBean;
    }

    public void setInviteBean(UserInviteBean inviteBean) {
        this.inviteBean = inviteBean;
    }

    public int getOptPos() {
        return optPos;
    }

    public void setOptPos(int optPos) {
        this.optPos = optPos;
    }
}
