package com.selviren.liveroom.protocol;

/**
 * Statistics reporter the host registers with YoyoExt.
 */
public interface ReportLink {
    void report(String screen, String[] event, String arg);

    void report(String screenView);
}
