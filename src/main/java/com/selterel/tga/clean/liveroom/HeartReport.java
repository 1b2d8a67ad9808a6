package com.selterel.tga.clean.liveroom;

/**
 * The live room's watch heartbeat report, as the room's graph makes it (HeartReport_Factory).
 */
public class HeartReport {
}
