/*
 * Holds a target user id and avatar address for a room guard, stored as strings and exposed
 * read-only through the two getters.
 */
package com.selterel.react;

import java.io.Serializable;

public class GuardRoomInfo implements Serializable {

    private GuardRoomInfo(){

    }

    public GuardRoomInfo(int roomId, int gameType, String iconAddress){
        // The int room id becomes its decimal string, so 1024 is stored as "1024".
        this.toUserId = roomId + "";
        this.avatar = iconAddress;
    }

    public GuardRoomInfo(String roomId, int gameType, String iconAddress){
        this.toUserId = roomId;
        this.avatar = iconAddress;
    }

    public GuardRoomInfo(String toUserId, String avatar){
        this.toUserId = toUserId;
        this.avatar = avatar;
    }

    public String getToUserId(){
        return toUserId;
    }

    public String getAvatar() {
        return avatar;
    }

    /**
     * "0" and "" survive only through the private no-argument constructor, because every public
     * constructor overwrites both fields.
     */
    String toUserId = "0";

    String avatar = "";

}
