/*
 * Pairs a SportRoomInfo with a primary room id. It implements neither Serializable nor Parcelable,
 * and the room info stays null until set.
 */
package com.selterel.basedomain.entity.clean.sport;

public class ChangeTemplateInfo {
    private SportRoomInfo sportRoomInfo;
    private int primaryRoomId;

    public SportRoomInfo getSportRoomInfo() {
        return sportRoomInfo;
    }

    public void setSportRoomInfo(SportRoomInfo sportRoomInfo) {
        this.sportRoomInfo = sportRoomInfo;
    }

    public int getPrimaryRoomId() {
        return primaryRoomId;
    }

    public void setPrimaryRoomId(int primaryRoomId) {
        this.primaryRoomId = primaryRoomId;
    }
}
