package com.selterel.playproxy.monitor;

import android.content.Context;

/**
 * Times one play from start (reset) to first data and to the first rendered frame. The log string
 * is empty until first data has come; the debug MonitorView shows it.
 */
public class TimeMonitor {
    private long startTime;
    private long firstDataTime;
    private String playUrl;
    private MonitorView monitorView;

    public MonitorView createMonitorView(Context context) {
        if (monitorView == null && context != null) {
            monitorView = new MonitorView(context);
        }
        return monitorView;
    }

    public void reset() {
        startTime = System.currentTimeMillis();
        firstDataTime = 0;
    }

    public void setPlayInfo(String url) {
        playUrl = url;
        if (monitorView != null) {
            monitorView.setPlayUrl(url);
        }
    }

    public void firstData() {
        if (firstDataTime == 0) {
            firstDataTime = System.currentTimeMillis();
        }
    }

    public String toLogTimeMonitor() {
        if (startTime == 0 || firstDataTime == 0) {
            return "";
        }
        long now = System.currentTimeMillis();
        String log = "firstData=" + (firstDataTime - startTime) + "ms|render=" + (now - startTime) + "ms|url=" + playUrl;
        if (monitorView != null) {
            monitorView.drawLog(log);
        }
        return log;
    }
}
