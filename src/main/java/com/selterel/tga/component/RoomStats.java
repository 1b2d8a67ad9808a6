package com.selterel.tga.component;

import android.content.Context;
import android.widget.TextView;

import com.selterel.tga.R;
import com.selterel.tga.qnplayer.LivingRoomController;

/**
 * The push room's count of who has watched this live, shown on its panel's counter; the end-of-live card reads
 * it from here.
 */
public class RoomStats {

    public int watchCount;

    private final Context context;
    private TextView countText;
    private LivingRoomController controller;

    public RoomStats(Context context, int roomId, TextView countText) {
        this.context = context;
        this.countText = countText;
        setWatchCount(0, false);
    }

    /** The panel whose counter this is. */
    public void setController(LivingRoomController controller) {
        this.controller = controller;
    }

    /** animate: count up to it (the panel shows the new count at once either way here). */
    public void setWatchCount(int count, boolean animate) {
        watchCount = count;
        if (countText != null) {
            countText.setText(context.getString(R.string.living_watched, count));
        }
    }

    public void release() {
        countText = null;
        controller = null;
    }
}
