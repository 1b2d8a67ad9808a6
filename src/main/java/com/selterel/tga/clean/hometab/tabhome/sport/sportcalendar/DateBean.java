package com.selterel.tga.clean.hometab.tabhome.sport.sportcalendar;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Locale;

/**
 * One day of the match calendar. Its date text ("2026-12-05") is the key the match counts use and
 * what the day's match list is asked for; the local text ("12月5日") is what the title shows.
 */
public class DateBean implements Serializable {

    private final int year;
    private final int month;
    private final int day;
    private final boolean inMonth;

    /**
     * @param inMonth whether the day belongs to the month the calendar shows
     */
    public DateBean(Calendar calendar, boolean inMonth) {
        this.year = calendar.get(Calendar.YEAR);
        this.month = calendar.get(Calendar.MONTH) + 1;
        this.day = calendar.get(Calendar.DAY_OF_MONTH);
        this.inMonth = inMonth;
    }

    public String getDateText() {
        return String.format(Locale.US, "%04d-%02d-%02d", year, month, day);
    }

    public String getLocalDateText() {
        return month + "月" + day + "日";
    }

    public int getDay() {
        return day;
    }

    public boolean isInMonth() {
        return inMonth;
    }

    public boolean isSameDay(Calendar calendar) {
        return calendar != null && calendar.get(Calendar.YEAR) == year
                && calendar.get(Calendar.MONTH) + 1 == month && calendar.get(Calendar.DAY_OF_MONTH) == day;
    }
}
