package com.selviren.liveroom.module.live;

import com.selviren.liveroom.base.timer.BaseTimerTask;
import com.selviren.liveroom.base.timer.TimerManage;
import com.selviren.liveroom.report.YoyoReport;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Adds up what the viewer spends in a room (gifts, paid barrage) per room, stream, host and line,
 * and reports the sums through the statistics link once a minute while reporting is started, and
 * once more when it stops.
 */
public class ConsumeReportHelper {

    private static final String TASK = "consume_report";
    private static final long INTERVAL_MS = 60 * 1000;
    private static final Map<String, Long> pending = new LinkedHashMap<>();

    public static void addConsume(String roomId, String playId, String userId, String lineNum, long cost) {
        String key = "{\"roomId\":\"" + roomId + "\",\"playId\":\"" + playId + "\",\"userId\":\""
                + userId + "\",\"line\":\"" + lineNum + "\"";
        synchronized (pending) {
            Long sum = pending.get(key);
            pending.put(key, (sum == null ? 0 : sum) + cost);
        }
    }

    public static void startConsumeReport() {
        TimerManage.getInstance().addTask(TASK, new BaseTimerTask() {
            @Override
            protected void run() {
                flush();
            }
        }, INTERVAL_MS, INTERVAL_MS);
    }

    public static void stopConsumeReport() {
        TimerManage.getInstance().removeTask(TASK);
        flush();
    }

    private static void flush() {
        Map<String, Long> sums;
        synchronized (pending) {
            if (pending.isEmpty()) {
                return;
            }
            sums = new LinkedHashMap<>(pending);
            pending.clear();
        }
        for (Map.Entry<String, Long> e : sums.entrySet()) {
            YoyoReport.report("live_consume", new String[]{"consume", "report"}, e.getKey() + ",\"cost\":" + e.getValue() + "}");
        }
    }
}
