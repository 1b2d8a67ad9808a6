package com.selterel.utils.android;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class StringUtilTest {

    /** Viewer and fan counts: plain below 10000, then 万 and 亿 with one decimal cut, not rounded. */
    @Test
    public void countsSwitchToWanAndYiUnits() {
        assertEquals("9999", StringUtil.formatCount(9999));
        assertEquals("1万", StringUtil.formatCount(10000));
        assertEquals("1.2万", StringUtil.formatCount("12999"));
        assertEquals("1.5亿", StringUtil.formatCount(150000000L));
        assertEquals("暂无", StringUtil.formatCount("暂无"));
    }

    /** Ids from the server may be missing or not numbers: the default (or INVALID) comes back. */
    @Test
    public void lenientParsingFallsBack() {
        assertEquals(12, StringUtil.parseInt(" 12 "));
        assertEquals(StringUtil.INVALID, StringUtil.parseInt("12a"));
        assertEquals(0, (int) StringUtil.parseInt(null, 0));
        assertEquals(StringUtil.INVALID, StringUtil.parseInt("99999999999"));
        assertEquals(0L, (long) StringUtil.parseLong("x"));
    }

    /** Share links get their tracking parameters with "?" first and "&" after. */
    @Test
    public void appendParamPicksTheSeparator() {
        String url = StringUtil.appendParam("http://share.example/room/1", "videoId=5");
        url = StringUtil.appendParam(url, "via=android");
        assertEquals("http://share.example/room/1?videoId=5&via=android", url);
        assertEquals("138****5678", StringUtil.maskPhone("13812345678"));
    }
}
