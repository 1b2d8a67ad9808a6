package com.selterel.thirdcard;

/**
 * Carrier data-plan cards: the main screen starts the check once the app is up. No carrier card
 * service is configured in this build, so start only records that the check ran.
 */
public class ThirdCardManager {

    private static volatile boolean started;

    public static void start() {
        started = true;
    }

    public static boolean isStarted() {
        return started;
    }
}
