package com.selterel.tga.clean.player;

/**
 * Which stream modes the player offers.
 */
public class PlayerModeUtil {

    /** Whether the higher (HDFLV) mode is offered; set from the player configuration. */
    public static boolean higherModeEnabled;

    public static boolean isHigherModeEnabled() {
        return higherModeEnabled;
    }
}
