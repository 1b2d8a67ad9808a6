/*
 * Holds the display substitute for a hidden user: an avatar, a nickname and a hide flag. It can be
 * built empty, from a chat message's stealth data, from explicit values, or from JSON.
 */
package com.selviren.liveroom.record;

import com.selviren.liveroom.base.record.BaseRecord;
import com.selviren.liveroom.chat.record.ChatMessageRecord;

import org.json.JSONObject;

/**
 * 隐身中的钻石信息
 */

public class RoomStealthy extends BaseRecord {
    public String avatar;
    public boolean isHide;
    public String nickname;

    public RoomStealthy() {
    }

    public RoomStealthy(ChatMessageRecord.UserChatStealthy stealthy) {
        this.avatar = stealthy.getAvatar();
        this.isHide = stealthy.isHide();
        this.nickname = stealthy.getNickname();
    }

    public RoomStealthy(String avatar, String nickname, boolean isHide) {
        this.avatar = avatar;
        this.nickname = nickname;
        this.isHide = isHide;
    }

    /**
     * A null object leaves every field at its default. Missing keys yield "" for the strings and
     * false for isHide through org.json's opt methods.
     */
    public RoomStealthy(JSONObject object) {
        if (object != null) {
            this.avatar = object.optString("avatar");
            this.isHide = object.optBoolean("isHide");
            this.nickname = object.optString("nickname");
        }
    }

}
