package com.selterel.basedomain.biz;

/**
 * Asks what a game's rooms allow in a list: status 1 = they are not played inline (only opened),
 * 0 = they may be.
 */
public interface RoomStatusLoader {

    void checkRoomStatus(String gameId, Callback callback);

    interface Callback {
        void onResult(int status);
    }
}
