/*
 * Gives the current time corrected by a stored server offset, plus helpers that format and parse
 * durations, clock times, "/Date(ms+0800)/" strings and date ranges. adjustTimeOff stores the
 * offset in seconds, and getCurrTime and getCurrTimeMs apply it scaled to their unit. Until an
 * offset is set, both return plain local time. getServerTime instead uses a separate difference
 * supplied by the agent.
 */
package com.selviren.liveroom.base.utils;

import com.selviren.liveroom.YoyoExt;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 时间类，主要是处理服务器时间和本地时间的差
 */
public class TimeUtil {
    /**
     * Holds server time minus local time, in seconds. A value of 0 means no offset is set, and
     * local time is then returned unchanged.
     */
    private static long timeOffset = 0;

    /**
     * 服务器时间
     *
     * @return
     */
    public static long getServerTime() {
        return System.currentTimeMillis() + YoyoExt.getInstance().getYoyoAgent().getTimeDiff();
    }

    public static long getLocalTimeMs() {
        return System.currentTimeMillis();
    }

    public static long getCurrTime() {
        return getCurrTimeInner(getLocalTimeMs() / 1000, 1);
    }

    public static long getCurrTimeMs() {
        return getCurrTimeInner(getLocalTimeMs(), 1000);
    }

    public static void adjustTimeOff(long serverTime) {
        // Example: a server time of 1000 s with the local clock at 990 s stores 10, and
        // getCurrTimeMs then adds 10 * 1000 ms.
        timeOffset = serverTime - getLocalTimeMs() / 1000;
    }

    private static long getCurrTimeInner(long localTime, long adjustByNums) {
        // adjustByNums converts the offset from seconds into the caller's unit: 1 for seconds,
        // 1000 for milliseconds.
        return (timeOffset == 0) ? localTime : (localTime + timeOffset * adjustByNums);
    }

    public static String getElapsedTime(int sec) {
        // Keeps only the minutes past the hour and drops seconds. Example: 3725 gives hours 1 and
        // mins 2, so the result is "01:02".
        int hours = sec / 3600;
        int mins = (sec % 3600) / 60;
        return String.format("%02d:%02d", hours, mins);
    }

    public static String getTimeShort(long time) {
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        return format.format(new Date(time));
    }

    public static String spliteTime(String timeStr) {
        // Expects the formatTimeStr layout: it drops "/Date(" and keeps the first 13 characters,
        // which hold the millisecond timestamp. Example: "/Date(1500000000000+0800)/" gives
        // "1500000000000". Input shorter than 13 characters after removal throws
        // StringIndexOutOfBoundsException.
        return timeStr.replace("/Date(", "").substring(0, 13).trim();
    }

    public static String formatCurTime() {
        return formatTimeStr(getCurrTimeMs());
    }

    public static String formatTimeStr(long timeMs) {
        // The "+0800" suffix is fixed and is not taken from the device time zone.
        return "/Date(" + timeMs + "+0800)/";
    }

    /**
     * 返回指定时间戳的"yyyy-MM-dd HH:mm"的简单字符串
     * @param timeStamp
     * @return
     */
    public static String getStandardTime(long timeStamp) {
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return sf.format(new Date(timeStamp));
    }

    /**
     * 返回"00:00:00"风格的（时：分：秒）字符串
     *
     * @param time 输入为int类型的秒数
     * @return
     */
    public static String getTimeString(int time) {
        String format;
        int seconds = time % 60;
        int minutes = time / 60;
        int hours = 0;
        // Example: 3725 gives seconds 5 and minutes 62, and the 62 minutes split into hours 1 and
        // minutes 2.
        if (minutes >= 60) {
            hours = minutes / 60;
            minutes = minutes % 60;
        }

        String secondsFormat;
        if (seconds < 10) {
            secondsFormat = "0" + seconds;
        } else {
            secondsFormat = "" + seconds;
        }

        String minutesFormat;
        if (minutes < 10) {
            minutesFormat = "0" + minutes;
        } else {
            minutesFormat = "" + minutes;
        }

        String hoursFormat = "";
        if (hours < 10) {
            hoursFormat = "0" + hours;
        } else {
            hoursFormat = "" + hours;
        }

        // Hours appear only when nonzero: 125 gives "02:05", while 3725 gives "01:02:05".
        if (hours == 0) {
            format = minutesFormat + ":" + secondsFormat;
        } else {
            format = hoursFormat + ":" + minutesFormat + ":" + secondsFormat;
        }
        return format;
    }

    /**
     * 返回当前系统时间是星期几（周日到周六）
     *
     * @return
     */
    public static String getWeek() {
        String[] weeks = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date());
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 indexes weeks
        // directly.
        int w = cal.get(Calendar.DAY_OF_WEEK) - 1;
        if (w < 0) {
            w = 0;
        }
        return weeks[w];
    }

    public static String getFormatOrderTime(String format) {
        SimpleDateFormat dataFormat = new SimpleDateFormat(format);
        Date date = new Date();
        return dataFormat.format(date);
    }

    /**
     *
     * @param date 格式为：yyyy-MM-dd HH:mm:ss
     * @return 返回该时间到1970年总共的毫秒数，解析失败返回0
     */
    public static long getTimeMillis(String date) {
        long millis = 0;
        try {
            Calendar calendar = Calendar.getInstance();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date1 = sdf.parse(date);
            calendar.setTime(date1);
            millis = calendar.getTimeInMillis();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return millis;
    }

    public static boolean getInLimitTime() {

        // The pattern keeps "00:03:00" as literal text, so this yields today's date at 00:03:00 as
        // a string.
        String currentData = getFormatOrderTime("yyyy-MM-dd 00:03:00");

        long currentDataTimeMillis = getTimeMillis(currentData);
        long systemCurrentTime = System.currentTimeMillis();
        long time = currentDataTimeMillis - systemCurrentTime;
        // True only on Monday before 00:03:00 local time, while that moment minus now is
        // non-negative. A parse failure returns 0 millis, which makes time negative and the result
        // false.
        return "周一".equals(getWeek()) && time >= 0;
    }


    /**
     * 时间范围
     *
     * @return
     */
    public static boolean currentTimeInStartTimeAndEndTime(String startTime, long currentTime, String endTime) {
        String pattern = "yyyy/MM/dd HH:mm";
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        try {
            Date begin = sdf.parse(startTime);
            Date end = sdf.parse(endTime);
            Date now = new Date(currentTime);
            // Both bounds are exclusive, so a currentTime exactly at the start or end returns
            // false. Any parse failure also returns false.
            if (now.after(begin) && now.before(end)) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 毫秒转小时分秒
     *
     * @return
     */
    public static String formatTime(Long ms) {
        Integer ss = 1000;
        Integer mi = ss * 60;
        Integer hh = mi * 60;
        Integer dd = hh * 24;

        // Whole days are split off first and are not added to the output, so only the remainder
        // within a day is shown. Example: 3661000 ms gives 1 hour, 1 minute and 1 second, so the
        // result is "1小时1分1秒". Zero parts are skipped, and anything under one second gives "".
        Long day = ms / dd;
        Long hour = (ms - day * dd) / hh;
        Long minute = (ms - day * dd - hour * hh) / mi;
        Long second = (ms - day * dd - hour * hh - minute * mi) / ss;
        Long milliSecond = ms - day * dd - hour * hh - minute * mi - second * ss;

        StringBuffer sb = new StringBuffer();
        if (hour > 0) {
            sb.append(hour + "小时");
        }
        if (minute > 0) {
            sb.append(minute + "分");
        }
        if (second > 0) {
            sb.append(second + "秒");
        }
        return sb.toString();
    }
}
