package com.selterel.tga.component;

import com.selterel.tga.utils.PluLogUtil;

/**
 * Reports a push's trouble: type 1 a bad network sample (the encoder's and the expected frame
 * rates), type 2 an error (its code and description), to the log.
 */
public class StreamStatsReporter {

    private static final StreamStatsReporter INSTANCE = new StreamStatsReporter();

    public static StreamStatsReporter getInstance() {
        return INSTANCE;
    }

    public static String getErrorDescription(int code) {
        switch (code) {
            case 301:
                return "获取推流地址失败";
            default:
                return "推流错误" + code;
        }
    }

    public void report(int type, String value, String detail) {
        PluLogUtil.log("stream stats " + type + ": " + value + " " + detail);
    }
}
