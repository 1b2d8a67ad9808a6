package com.selterel.tga.clean.report;

/**
 * Shared state values of the app's screens.
 */
public class PlayerState {

    public static final class BindStatus {
        public static final int UNBOUND = 0;
        public static final int BOUND = 1;
    }

    public static final class Gift {
        /** How long a gift effect lasts, as the server last said (ms). */
        public static long duration;
    }
}
