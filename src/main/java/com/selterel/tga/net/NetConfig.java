package com.selterel.tga.net;

/**
 * How a push watches its network: samples are taken once a second and judged every checkTimes + 1;
 * a live whose samples stay bad for checkInterval * checkTimes seconds is ended. A failed push is
 * retried every reconnectInterval seconds, at most maxReconnectTimes times.
 */
public class NetConfig {
    public static int checkTimes = 3;
    public static int checkInterval = 5;
    public static int minFps = 5;
    public static int frameThreshold = 10;
    public static int reconnectInterval = 3;
    public static int maxReconnectTimes = 5;
}
