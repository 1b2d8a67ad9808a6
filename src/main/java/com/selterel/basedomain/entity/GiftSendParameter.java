/*
 * Holds the arguments of one gift send: room ids, gift id, count, room-kind flags, all-panel flag
 * and cost type. setAll fills them in one step, and getters read them back.
 */
package com.selterel.basedomain.entity;

/**
 * 礼物赠送参数传输类
 */

public class GiftSendParameter {
    /**
     * Ids and count are typed Object, so the getters return exactly what was passed to setAll, and
     * readers must check the runtime type.
     */
    Object roomId;// 房间Id
    Object currentRoomId; //当前房间Id 默认为0
    /**
     * The target fields are public and left null by setAll; callers assign them directly.
     */
    public String targetName; // targetUserName
    public String targetUserId;
    Object type;// 礼物Id >>gift id (GiftId)
    Object number;// 数量
    boolean isSportRoom;
    boolean isSportV2Room;
    boolean sendAll;// 是否全部面板(true:全部面板,false:单人)
    int costType;

    public Object getRoomId() {
        return roomId;
    }

    public Object getType() {
        return type;
    }

    public Object getNumber() {
        return number;
    }

    public boolean getSendAll() {
        return sendAll;
    }

    public boolean isSportRoom() {
        return isSportRoom;
    }

    public boolean isSportV2Room() {
        return isSportV2Room;
    }

    public int getCostType() {
        return costType;
    }

    public Object getCurrentRoomId() {
        return currentRoomId;
    }

    /**
     * Despite its name, this returns a fresh instance rather than changing an existing one.
     */
    public static GiftSendParameter setAll(Object roomId, Object currentRoomId, Object type, Object number, boolean sendAll, boolean isSportRoom, boolean isSportV2Room, int costType) {
        GiftSendParameter giftSendParameter = new GiftSendParameter();
        giftSendParameter.roomId = roomId;
        giftSendParameter.currentRoomId = currentRoomId;
        giftSendParameter.type = type;
        giftSendParameter.number = number;
        giftSendParameter.sendAll = sendAll;
        giftSendParameter.isSportRoom = isSportRoom;
        giftSendParameter.isSportV2Room = isSportV2Room;
        giftSendParameter.costType = costType;
        return giftSendParameter;
    }
}
