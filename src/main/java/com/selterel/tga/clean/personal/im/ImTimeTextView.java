/*
 * Text view that shows a message timestamp, with a pattern chosen by how far the time is from now.
 * The time alone is shown for today; "昨天" plus the time for yesterday; month, day and time within
 * the current year; and the year as well for an earlier year. setTimestamp chooses the pattern
 * with formatTime and formats the date with it.
 */
package com.selterel.tga.clean.personal.im;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.selterel.utils.time.TimeUtil2;

import java.util.Calendar;
import java.util.Date;

/**
 * 消息时间显示
 */

public class ImTimeTextView extends TextView {

    private final static String[] timeFormats = new String[]{"HH:mm", "昨天 HH:mm", "MM月dd日 HH:mm", "yyyy年 MM月dd日 HH:mm"};

    public ImTimeTextView(Context context) {
        super(context);
    }

    public ImTimeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImTimeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private String formatTime(long timestamp) {
        long timeNow = System.currentTimeMillis();

        Calendar calTarget = Calendar.getInstance();
        calTarget.setTimeInMillis(timestamp);
        Calendar calNow = Calendar.getInstance();
        calNow.setTimeInMillis(timeNow);
        // Yesterday is checked before the year gap, so when today is January 1 a message from
        // December 31 still shows as yesterday rather than with its year.
        if (isSameDay(calTarget, calNow)) {
            return timeFormats[0];
        } else if (isYesterday(calTarget)) {
            return timeFormats[1];
        } else if (isYearsApart(calTarget, calNow)) {
            return timeFormats[3];
        } else {
            return timeFormats[2];
        }
    }

    private boolean isYesterday(Calendar cal) {
        // The date one day before now is compared with the target as "yyyy-MM-dd" strings, so the
        // time of day does not matter.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, -1);
        String yesterDay = TimeUtil2.format(c.getTime(), "yyyy-MM-dd");
        String targetDay = TimeUtil2.format(cal.getTime(), "yyyy-MM-dd");
        return yesterDay.equals(targetDay);
    }

    private boolean isSameDay(Calendar cal1, Calendar cal2) {
        return isSameYear(cal1, cal2) && isSameMonth(cal1, cal2) && cal1.get(Calendar.DATE) == cal2.get(Calendar.DATE);
    }

    private boolean isSameMonth(Calendar cal1, Calendar cal2) {
        return cal1.get(Calendar.MONTH) == cal2.get(Calendar.MONTH);
    }

    private boolean isSameYear(Calendar cal1, Calendar cal2) {
        return cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR);
    }

    private boolean isYearsApart(Calendar cal1, Calendar cal2) {
        int y1 = cal1.get(Calendar.YEAR);
        int y2 = cal2.get(Calendar.YEAR);
        return (y2 - y1) >= 1;
    }

    public void setTimestamp(long timestamp) {
        String format = formatTime(timestamp);
        String timeText = TimeUtil2.format(new Date(timestamp), format);
        setText(timeText);
    }
}
