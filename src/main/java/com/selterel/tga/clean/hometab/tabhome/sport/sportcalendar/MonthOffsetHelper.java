package com.selterel.tga.clean.hometab.tabhome.sport.sportcalendar;

import java.util.Calendar;

/**
 * How many months the shown month lies from the current one: -1 for last month, 3 for three
 * months ahead.
 */
public class MonthOffsetHelper {

    public int getMonthOffset(Calendar calendar) {
        Calendar now = Calendar.getInstance();
        return (calendar.get(Calendar.YEAR) - now.get(Calendar.YEAR)) * 12
                + calendar.get(Calendar.MONTH) - now.get(Calendar.MONTH);
    }
}
