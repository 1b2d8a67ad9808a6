/*
 * Plain mutable holder for a room's skin resources: an int room id, two picture strings (barPic
 * and chatPic), a write time kept as text rather than a date type, and an int record id. Each
 * field has a matching getter and setter that store and return values unchecked.
 */
package com.selterel.basedomain.entity.clean.sport;

/**
 * Description：体育肤色资源的实体
 */
public class SportSkinInfo {

    private int roomId;
    private String barPic;
    private String chatPic;
    private String writeTime;
    private int id;

    public int getRoomId() {
        return roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public String getBarPic() {
        return barPic;
    }

    public void setBarPic(String barPic) {
        this.barPic = barPic;
    }

    public String getChatPic() {
        return chatPic;
    }

    public void setChatPic(String chatPic) {
        this.chatPic = chatPic;
    }

    public String getWriteTime() {
        return writeTime;
    }

    public void setWriteTime(String writeTime) {
        this.writeTime = writeTime;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
