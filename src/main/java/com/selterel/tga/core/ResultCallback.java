package com.selterel.tga.core;

/**
 * Whether the app runs as a debug build; set once when the app starts.
 */
public class ResultCallback {

    private static boolean debug;

    public static boolean isDebug() {
        return debug;
    }

    public static void setDebug(boolean isDebug) {
        debug = isDebug;
    }
}
