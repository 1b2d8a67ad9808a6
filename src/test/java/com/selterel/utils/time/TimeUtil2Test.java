package com.selterel.utils.time;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TimeUtil2Test {

    private TimeZone saved;

    @Before
    public void beijing() {
        saved = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
    }

    @After
    public void restore() {
        TimeZone.setDefault(saved);
    }

    /** Gift activity windows: server date text and Unix seconds both become epoch millis. */
    @Test
    public void serverTimesBecomeMillis() {
        assertEquals("1525176000000", TimeUtil2.toMillisString("2018-05-01 20:00:00"));
        assertEquals("1525176000000", TimeUtil2.toMillisString("2018-05-01 20:00"));
        assertEquals("1525176000000", TimeUtil2.toMillisString("1525176000"));
        assertEquals("1525176000000", TimeUtil2.toMillisString("1525176000000"));
        // Not a time: unchanged, so the caller's Long.parseLong fails and the window is skipped.
        assertEquals("soon", TimeUtil2.toMillisString("soon"));
    }

    /** A device outside China reads the server's Beijing date text as the same instant. */
    @Test
    public void serverDateTextIsBeijingTimeOnAnyDevice() {
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        assertEquals("1525176000000", TimeUtil2.toMillisString("2018-05-01 20:00:00"));
    }

    /** Ban and kick-out dialogs show the end given in seconds as Beijing time. */
    @Test
    public void secondsAreFormattedAsBeijingTime() {
        assertEquals("2018-05-01 20:00", TimeUtil2.format(1525176000L));
        assertEquals("2018-05-01", TimeUtil2.format(1525176000000L, "yyyy-MM-dd"));
    }

    /** IM: messages less than five minutes apart share one time label. */
    @Test
    public void imTimeWindowIsFiveMinutes() {
        long t = 1525176000000L;
        assertTrue(TimeUtil2.isInSameTimeWindow(t, t + 299999));
        assertFalse(TimeUtil2.isInSameTimeWindow(t, t + 300000));
        assertTrue(TimeUtil2.isInSameTimeWindow(1525176000L, t + 1000));
    }
}
