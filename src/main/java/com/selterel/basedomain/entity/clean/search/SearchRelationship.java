/*
 * Stores a fan count and a follow status code for a search hit; SearchPretty holds it as
 * relationshipStat. Both values are 0 until set.
 */
package com.selterel.basedomain.entity.clean.search;

import java.io.Serializable;

/**
 * 搜索关注、粉丝信息
 */

public class SearchRelationship implements Serializable{

    private int fansCount;
    private int followStatus;

    public void setFansCount(int fansCount) {
        this.fansCount = fansCount;
    }

    public void setFollowStatus(int followStatus) {
        this.followStatus = followStatus;
    }

    public int getFansCount() {
        return fansCount;
    }

    public int getFollowStatus() {
        return followStatus;
    }
}
