package com.selterel.tga.net;

/**
 * The phone-camera push room's stream checks: the reconnect rhythm and how the sent frame rate is judged
 * (a verdict every streamCheckFrequency samples; weakCheckCount weak verdicts end the live).
 */
public class AppConstants {
    public static int reconnectIntervalSeconds = 3;
    public static int maxReconnectCount = 5;
    public static int weakCheckCount = 3;
    public static int streamCheckFrequency = 5;
    public static int minStreamFps = 5;
    public static int targetFps = 15;
}
