package com.selterel.tga.component;

import com.selterel.tga.clean.report.Analytics;

/**
 * Reports of the stream components (the pusher): periodic statistics and errors, as analytics events.
 */
public class ComponentReporter {

    private static final ComponentReporter INSTANCE = new ComponentReporter();

    public static ComponentReporter getInstance() {
        return INSTANCE;
    }

    /** Type 1: send fps, capture fps, bitrate. */
    public void reportStats(int type, String... values) {
        Analytics.report("stream", "stats" + type, android.text.TextUtils.join(",", values));
    }

    public void reportError(int type, String code, String message) {
        Analytics.report("stream", "error" + type, code + ":" + message);
    }

    /** 301: the push could not connect. */
    public static String getErrorMessage(int code) {
        return code == 301 ? "推流连接失败" : "推流错误" + code;
    }
}
