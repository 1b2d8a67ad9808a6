package com.selterel.tga.clean.hometab.tabhome.sport.sportcalendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Calendar;
import java.util.Collections;

/**
 * The sport match calendar: a month in whole weeks, days keyed like the match counts, and the
 * month offset that bounds navigation.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CalendarGridAdapterTest {

    private static Calendar day(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, day);
        return calendar;
    }

    @Test
    public void monthIsShownInWholeWeeksWithItsMatchCounts() {
        // December 2026 runs Tuesday the 1st to Thursday the 31st.
        CalendarGridAdapter adapter = new CalendarGridAdapter(day(2026, Calendar.DECEMBER, 10),
                Collections.singletonMap("2026-12-05", 3));
        adapter.setSelectedCalendar(day(2026, Calendar.DECEMBER, 5));

        assertEquals(35, adapter.getCount());
        assertEquals("2026-11-29", adapter.getDates().get(0).getDateText());
        assertFalse(adapter.getDates().get(0).isInMonth());
        assertEquals("2027-01-02", adapter.getDates().get(34).getDateText());

        DateBean fifth = adapter.getDates().get(6);
        assertTrue(fifth.isInMonth());
        assertEquals("12月5日", fifth.getLocalDateText());
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        assertEquals("5\n3场", ((TextView) adapter.getView(6, null, parent)).getText().toString());
        assertEquals("6", ((TextView) adapter.getView(7, null, parent)).getText().toString());

        // February 2026 starts on a Sunday and ends on a Saturday: four weeks, nothing borrowed.
        assertEquals(28, new CalendarGridAdapter(day(2026, Calendar.FEBRUARY, 1), null).getCount());
    }

    @Test
    public void monthOffsetCountsAcrossYears() {
        MonthOffsetHelper helper = new MonthOffsetHelper();
        Calendar month = Calendar.getInstance();
        assertEquals(0, helper.getMonthOffset(month));
        month.add(Calendar.MONTH, -1);
        assertEquals(-1, helper.getMonthOffset(month));
        month.add(Calendar.MONTH, 13);
        assertEquals(12, helper.getMonthOffset(month));
    }
}
