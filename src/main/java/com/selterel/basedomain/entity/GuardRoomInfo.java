/*
 * Serializable pair of a guarded streamer's id, kept as text, and an avatar string, both set only
 * through the constructors.
 */
package com.selterel.basedomain.entity;

import java.io.Serializable;

/**
 * 守护
 */

public class GuardRoomInfo implements Serializable {
    String toUserId = "0";//守护主播ID
    String avatar = "";//守护队伍前两名用户头像

    /**
     * Leaves the defaults "0" and "" in place, and can only be called within the class.
     */
    private GuardRoomInfo() {
    }

    /**
     * The int id is stored as decimal text, e.g. 42 becomes "42".
     */
    public GuardRoomInfo(int toUserId, int index, String avatar) {
        this.toUserId = "" + toUserId;
        this.avatar = avatar;
    }

    public GuardRoomInfo(String toUserId, int index, String avatar) {
        this.toUserId = toUserId;
        this.avatar = avatar;
    }

    public GuardRoomInfo(String toUserId, String avatar) {
        this.toUserId = toUserId;
        this.avatar = avatar;
    }

    /**
     * 守护主播ID
     */
    public String getToUserId() {
        return toUserId;
    }

    /**
     * 守护队伍前两名用户头像
     */
    public String getAvatar() {
        return avatar;
    }
}
