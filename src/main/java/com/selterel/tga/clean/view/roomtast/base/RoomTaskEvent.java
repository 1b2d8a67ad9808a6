package com.selterel.tga.clean.view.roomtast.base;

import android.view.View;

/**
 * Posted by the room's task badge (roomtast.RoomTaskView) when it is set up, with itself, and when it
 * is released, with null; the room's group layout takes the badge it carries to place it.
 */
public class RoomTaskEvent {
    private final View view;

    public RoomTaskEvent(View view) {
        this.view = view;
    }

    public View getView() {
        return view;
    }
}
