package com.selterel.basedomain.entity.clean.common;

import java.io.Serializable;

/**
 * A user's fans and follows counts, and the signed-in user's follow status towards them (0 not
 * followed, 1 followed, 2 mutual).
 */
public class FollowInfo implements Serializable {
    private int fansCount;
    private int followsCount;
    private int followStatus;

    public int getFansCount() {
        return fansCount;
    }

    public void setFansCount(int fansCount) {
        this.fansCount = fansCount;
    }

    public int getFollowsCount() {
        return followsCount;
    }

    public void setFollowsCount(int followsCount) {
        this.followsCount = followsCount;
    }

    public int getFollowStatus() {
        return followStatus;
    }

    public void setFollowStatus(int followStatus) {
        this.followStatus = followStatus;
    }
}
