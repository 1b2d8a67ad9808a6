package com.selterel.basedata.util;

public class TimeUtils {

    /**
     * Reads the milliseconds that stand between start and end of a server time such as
     * "/Date(1500000000000)/" (start 6, end 19). Throws when the text is shorter or not a number.
     */
    public static long parseTime(String time, int start, int end) {
        return Long.parseLong(time.substring(start, end));
    }
}
