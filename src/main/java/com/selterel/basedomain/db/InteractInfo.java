package com.selterel.basedomain.db;

import com.selterel.basedomain.xutils.db.annotation.Column;
import com.selterel.basedomain.xutils.db.annotation.Id;
import com.selterel.basedomain.xutils.db.annotation.Table;

import java.io.Serializable;

/**
 * Invitations received for one of the host's interactions (col_id is the interaction id).
 */
@Table(name = "InteractInfo")
public class InteractInfo implements Serializable {
    @Id
    private int id;
    @Column(column = "col_id")
    private int hostInteractiveId;
    @Column(column = "invite_count")
    private int inviteCount;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getHostInteractiveId() {
        return hostInteractiveId;
    }

    public void setHostInteractiveId(int hostInteractiveId) {
        this.hostInteractiveId = hostInteractiveId;
    }

    public int getInviteCount() {
        return inviteCount;
    }

    public void setInviteCount(int inviteCount) {
        this.inviteCount = inviteCount;
    }
}
