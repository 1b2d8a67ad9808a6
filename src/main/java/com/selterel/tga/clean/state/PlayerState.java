package com.selterel.tga.clean.state;

/**
 * State the players share across the process.
 */
public class PlayerState {

    /** The device's last known location (0, 0: none). */
    public static class Location {
        public static double latitude;
        public static double longitude;
    }
}
