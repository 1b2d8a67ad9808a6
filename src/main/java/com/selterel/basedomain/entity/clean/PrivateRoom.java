/*
 * Holds access data for a private room: its type (none, password or paid) and whether the user
 * already has permission. hasPerm combines the two, and isPrivate classifies a bare type code.
 */
package com.selterel.basedomain.entity.clean;

import java.io.Serializable;

public class PrivateRoom implements Serializable {

    public static final int PSWD = 1;
    public static final int PAY = 2;

    private int roomPerm;
    private int roomType;

    public int getRoomPerm() {
        return roomPerm;
    }

    public void setRoomPerm(int roomPerm) {
        this.roomPerm = roomPerm;
    }

    public int getRoomType() {
        return roomType;
    }

    public void setRoomType(int roomType) {
        this.roomType = roomType;
    }

    public boolean hasPerm() {
        // Type 0 always passes. Types 1 or 2 pass only with roomPerm 1, and any other type fails.
        return roomType == 0 || ((roomType == PAY || roomType == PSWD) && roomPerm == 1);
    }

    public static boolean isPrivate(int roomType) {
        // Static so a type code can be checked without an object. 0 and any unknown code count as
        // not private.
        return roomType == PSWD || roomType == PAY;
    }
}
