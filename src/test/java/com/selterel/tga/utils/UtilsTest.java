package com.selterel.tga.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UtilsTest {

    /** Viewer counts: as is below 10000, then in 万 with one decimal, no trailing ".0". */
    @Test
    public void viewerCountFormat() {
        assertEquals("9999", Utils.newNumFormat(9999));
        assertEquals("1.2万", Utils.newNumFormat(12345));
        assertEquals("2万", Utils.newNumFormat(20000));
    }

    /** A second tap inside the interval is a fast click; the first one, and one after the interval, is not. */
    @Test
    public void fastClickWindow() throws InterruptedException {
        Thread.sleep(30);
        assertFalse(Utils.isFastClick(20));
        assertTrue(Utils.isFastClick(10000));
        Thread.sleep(30);
        assertFalse(Utils.isFastClick(20));
    }

    /** The white-list minimum version is compared number by number. */
    @Test
    public void versionAgainstMinimum() {
        assertTrue(Utils.compareToMin("5.1", "10"));
        assertTrue(Utils.compareToMin("5.1", "5.1.0"));
        assertFalse(Utils.compareToMin("5.1", "5.0.2"));
    }

    /** A cookie's value is found by key; a segment with more than one "=" gives null. */
    @Test
    public void cookieValueByKey() {
        assertEquals("abc", StringUtil.getStrSplitByCondition("a=1; p1u_id=abc; path=/", ";", "p1u_id"));
        assertNull(StringUtil.getStrSplitByCondition("p1u_id=a=b", ";", "p1u_id"));
        assertNull(StringUtil.getStrSplitByCondition("a=1", ";", "p1u_id"));
        assertEquals("rtmp://h/live/s", StringUtil.getSubStrSplit("rtmp://h/live/s?sign=1", "?"));
    }

    /** Coloured parts: each listed part gets its colour, the last colour when colours run out. */
    @Test
    public void colourSpansFollowTheParts() {
        SpannableStringBuilder sb = StringUtil.getColorSpan(new Integer[]{0, 2}, new int[]{0xFFFF0000}, "ab", "-", "cd");
        assertEquals("ab-cd", sb.toString());
        ForegroundColorSpan[] spans = sb.getSpans(0, sb.length(), ForegroundColorSpan.class);
        assertEquals(2, spans.length);
        assertEquals(3, sb.getSpanStart(spans[1]));
        assertEquals(0xFFFF0000, spans[1].getForegroundColor());
    }
}
