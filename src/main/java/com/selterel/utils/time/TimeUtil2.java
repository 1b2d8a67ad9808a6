package com.selterel.utils.time;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Times of the server (Beijing wall-clock strings such as "2018-05-01 20:00:00", or Unix
 * seconds) turned into epoch milliseconds and back into text.
 */
public final class TimeUtil2 {

    /** Two IM messages closer than this (5 minutes) share one time label. */
    public static final long TIME_WINDOW_MILLIS = 5 * 60 * 1000L;

    /** Below this a number is taken as seconds, above as milliseconds (1e11 s is year 5138). */
    static final long SECONDS_LIMIT = 100000000000L;

    private static final String[] PATTERNS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};

    private TimeUtil2() {
    }

    public static Long getCurrentTime() {
        return System.currentTimeMillis();
    }

    public static Long getCurrentTimeMillis() {
        return System.currentTimeMillis();
    }

    /** A number of seconds or milliseconds, as milliseconds. */
    static long toMillis(long time) {
        return Math.abs(time) < SECONDS_LIMIT ? time * 1000L : time;
    }

    /**
     * The time as epoch milliseconds in text: a date string in one of the server's patterns or
     * a number of seconds/milliseconds. Text that is neither comes back unchanged (so parsing the
     * result as a number fails for it).
     */
    public static String toMillisString(String time) {
        if (TextUtils.isEmpty(time)) {
            return time;
        }
        String s = time.trim();
        try {
            return String.valueOf(toMillis(Long.parseLong(s)));
        } catch (NumberFormatException ignored) {
            // not a number: try the date patterns
        }
        for (String pattern : PATTERNS) {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
            format.setLenient(false);
            format.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
            try {
                return String.valueOf(format.parse(s).getTime());
            } catch (ParseException ignored) {
                // next pattern
            }
        }
        return time;
    }

    public static String getTimestamp(String time) {
        return toMillisString(time);
    }

    public static String parseTime(String time) {
        return toMillisString(time);
    }

    public static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /** A time in seconds or milliseconds in the given pattern. */
    public static String format(long time, String pattern) {
        return format(new Date(toMillis(time)), pattern);
    }

    /** A time in seconds or milliseconds as "yyyy-MM-dd HH:mm". */
    public static String format(long time) {
        return format(time, "yyyy-MM-dd HH:mm");
    }

    public static String formatTime(long time) {
        return format(time);
    }

    /** True when the two times (seconds or milliseconds) are less than 5 minutes apart. */
    public static boolean isInSameTimeWindow(long first, long second) {
        return Math.abs(toMillis(first) - toMillis(second)) < TIME_WINDOW_MILLIS;
    }
}
