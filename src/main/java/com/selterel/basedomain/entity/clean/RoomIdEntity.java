/*
 * Identifies a room to jump to by domain, by numeric room id, or by both, and carries an optional
 * match id.
 */
package com.selterel.basedomain.entity.clean;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 新旧直播间跳转信息
 */
public class RoomIdEntity implements Serializable {
    private String domain;
    public int matchId;
    /**
     * 初始交互端口-新旧平台消息通信相关
     */
    private int roomId;

    public RoomIdEntity() {
    }

    public RoomIdEntity(String domain) {
        this.domain = domain;
    }

    public RoomIdEntity(int roomId) {
        this.roomId = roomId;
    }

    public String getDomain() {
        return domain;
    }

    /**
     * 更改房间号通过前面设置
     */
    @Deprecated
    public void setDomain(String domain) {
        this.domain = domain;
    }

    public int getRoomId() {
        return roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public boolean isValid() {
        // Valid when either a non-empty domain or a nonzero room id is present. An object built
        // with the no-argument constructor is not valid.
        return !TextUtils.isEmpty(domain) || roomId != 0;
    }

    @Override
    public boolean equals(Object obj) {
        // Equal when both sides share a nonzero room id, or when this side's non-empty domain
        // equals the other's. For example roomId 5 matches roomId 5 whatever the domains are, and
        // two ids of 0 with domain "a" match on the domain. An object with id 0 and an empty
        // domain equals nothing, not even itself.
        return obj != null
                && obj instanceof RoomIdEntity
                && ((roomId != 0 && ((RoomIdEntity) obj).getRoomId() == roomId)
                || (!TextUtils.isEmpty(domain) && domain.equals(((RoomIdEntity) obj).getDomain())));
    }

}
