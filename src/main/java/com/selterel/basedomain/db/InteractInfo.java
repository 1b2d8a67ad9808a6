package com.selterel.basedomain.db;

import java.io.Serializable;

public class InteractInfo implements Serializable {
    private int inviteCount;

    public int getInviteCount() {
        return inviteCount;
    }

    public void setInviteCount(int inviteCount) {
        this.inviteCount = inviteCount;
    }
}
