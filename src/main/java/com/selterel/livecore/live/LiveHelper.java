package com.selterel.livecore.live;

import android.content.Context;

/**
 * Reads the room the screen shows (see LiveRoomHelper).
 */
public final class LiveHelper {

    private LiveHelper() {
    }

    /**
     * The id of the room shown in [context], 0 when none is set.
     */
    public static int getLiveId(Context context) {
        return LiveRoomHelper.getRoomId(context);
    }
}
