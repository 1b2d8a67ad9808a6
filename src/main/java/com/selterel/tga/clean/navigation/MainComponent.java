package com.selterel.tga.clean.navigation;

import android.content.Context;
import android.content.Intent;

/**
 * The phone-camera room's navigator: the pages its views open.
 */
public class MainComponent {

    /** The report page for the room (as the game room opens it). */
    public void startReport(Context context, int roomId) {
        context.startActivity(new Intent(context, com.selterel.tga.activity.ReportActivity.class)
                .putExtra(com.selterel.tga.net.ApiConstants.EXTRA_ROOM_ID, roomId));
    }
}
