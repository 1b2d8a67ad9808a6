/*
 * Holds the follow status of several rooms in one int array.
 */
package com.selterel.basedomain.entity.clean;

import java.io.Serializable;

/**
 * desc: 批量房间关注状态使用的实体类。
 */


public class RelationShips  implements Serializable{

    private int[] followsStatus;

    /**
     * Returns the stored array itself, so writes to it change this object.
     */
    public int[] getFollowsStatus() {
        return followsStatus;
    }

    public void setFollowsStatus(int[] followsStatus) {
        this.followsStatus = followsStatus;
    }
}
