package com.selterel.tga.clean.interaction;

import com.selterel.basedata.preference.PreferenceHelper;
import com.selterel.tga.clean.app.App;

/**
 * The host side's face-to-face link state of a room, kept in preferences: the invitee being linked
 * ("cur_invited_id") and the room it belongs to ("cur_invited_room").
 */
public final class InteractionHelper {

    private InteractionHelper() {
    }

    /** Forgets the room's pending invitee, after a link that no remote stream ever joined. */
    public static void resetLink(String roomId) {
        String room = PreferenceHelper.getString(App.getInstance(), "cur_invited_room", "");
        if (room.isEmpty() || room.equals(roomId)) {
            PreferenceHelper.putInt(App.getInstance(), "cur_invited_id", 0);
            PreferenceHelper.putString(App.getInstance(), "cur_invited_room", "");
        }
    }
}
