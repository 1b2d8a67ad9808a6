/*
 * Carries whether a room has a match, an int PK bar value and an optional Broadcast holding room
 * and match ids. toString formats all four values with the Chinese locale.
 */
package com.selterel.basedomain.entity.clean.sportv2;

import java.util.Locale;

public class SportsRoomStream {
    public boolean HasMatch = false;

    public int PKMatchBar = 0;

    /**
     * This field shares its name with the inner type. In expressions such as Broadcast.RoomId,
     * Java resolves the name to this field, not to the class.
     */
    public Broadcast Broadcast;

    /**
     * RoomId and MatchId are printed as null when Broadcast is not set.
     */
    @Override
    public String toString() {
        return String.format(
                Locale.CHINA,
                this.getClass().getSimpleName() + "：HasMatch=%b, PKMatchBar=%d, RoomId=%d, MatchId=%d",
                HasMatch,
                PKMatchBar,
                Broadcast == null ? null : Broadcast.RoomId,
                Broadcast == null ? null : Broadcast.MatchId
        );
    }

    /**
     * Inner, not static, class, so creating one directly needs an enclosing SportsRoomStream
     * instance.
     */
    public class Broadcast {
        public int RoomId;
        public int MatchId;
    }
}
