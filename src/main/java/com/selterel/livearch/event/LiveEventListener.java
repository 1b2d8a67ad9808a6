package com.selterel.livearch.event;

/**
 * A room part that hears the room is ready for the signed-in user (after a sign-in in the room):
 * it loads what depends on the user again.
 */
public interface LiveEventListener {
    void onRoomReady();
}
