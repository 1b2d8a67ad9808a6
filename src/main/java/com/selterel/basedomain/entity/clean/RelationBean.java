package com.selterel.basedomain.entity.clean;

import java.io.Serializable;

/**
 * A user in a follow or fans list: who, whether live now, and the signed-in user's follow status
 * towards them (0 not followed, 1 followed, 2 mutual).
 */
public class RelationBean implements Serializable {
    public String uid;
    public String nickname;
    public String avatar;
    public boolean isLive;
    public int newGrade;
    public int followStatus;
    /** For a subscribed user also its room and category. */
    public int roomID;
    public int gameID;
}
