package com.selterel.livecore.live.dragon;

/**
 * Listens to the dragon notice views.
 */
public interface DragonLwfListener {

    /** A tap on a notice. */
    interface ClickCallback {
        void onClick();
    }

    /** The notice queue became empty (true) or holds notices (false). */
    interface DragonStatusListener {
        void onStatusChanged(boolean empty);
    }
}
