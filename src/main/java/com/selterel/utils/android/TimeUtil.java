package com.selterel.utils.android;

import android.text.TextUtils;

import com.selterel.utils.time.TimeUtil2;

/** Server times shown as dates. */
public final class TimeUtil {

    private TimeUtil() {
    }

    /**
     * The date part ("yyyy-MM-dd") of a server time (date text or Unix seconds/millis); empty
     * input gives "", text that is no time comes back unchanged.
     */
    public static String format(String time) {
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        String millis = TimeUtil2.toMillisString(time);
        try {
            return TimeUtil2.format(Long.parseLong(millis), "yyyy-MM-dd");
        } catch (NumberFormatException e) {
            return time;
        }
    }
}
