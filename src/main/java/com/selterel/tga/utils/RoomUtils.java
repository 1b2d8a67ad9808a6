/*
 * Treats a Context as a sports live room only if it is a SportsLiveRoomActivity instance; any
 * other Context, including an application context, gives false.
 */
package com.selterel.tga.utils;

import android.content.Context;

import com.selterel.tga.clean.sportsroom.SportsLiveRoomActivity;

public class RoomUtils {

    /**
     * 是否体育房间
     */
    public static boolean isSportRoom(Context context){
        return context instanceof SportsLiveRoomActivity;
    }
}
