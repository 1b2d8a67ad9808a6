package com.selterel.tga.clean.report;

/**
 * Shared state values of the app's screens.
 */
public class PlayerState {

    /** The app-wide instance the older screens read and write. */
    public static final PlayerState state = new PlayerState();

    /** Whether the network was reachable at the last change the screens saw. */
    public boolean netAvailable = true;

    /** The home hot tab's players: its inline stream and its foot ad video (2 playing, 3 paused). */
    public int streamState;
    public int adState;
    /** What to resume when the hot tab shows again: 1 the inline stream, 2 the foot, -1 nothing. */
    public int resumeTarget = -1;

    public static final class BindStatus {
        public static final int UNBOUND = 0;
        public static final int BOUND = 1;
    }

    public static final class Gift {
        /** How long a gift effect lasts, as the server last said (ms). */
        public static long duration;
    }

    /** Which screen asks for the unread message count again. */
    public enum MessageSource {
        HOME_TAB
    }
}
