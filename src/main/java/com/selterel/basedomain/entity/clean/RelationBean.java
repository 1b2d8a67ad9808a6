package com.selterel.basedomain.entity.clean;

import java.io.Serializable;

public class RelationBean implements Serializable {
    /** The subscribed user: whether its room is live, its avatar and nickname, its room and category. */
    public boolean isLive;
    public String avatar;
    public String nickname;
    public int roomID;
    public int gameID;
}
