package com.selterel.utils.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.selterel.lzutils.android.NumberFormatUtils;
import com.selterel.utils.android.PriceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class NumberRulesTest {

    /** Host authentication accepts an ID card only with the right check character. */
    @Test
    public void idCardCheckCharacterIsVerified() {
        assertTrue(NumberUtils.isIdCard("11010519491231002X"));
        assertTrue(NumberUtils.isIdCard("11010519491231002x"));
        assertFalse(NumberUtils.isIdCard("110105194912310021"));
        assertTrue(NumberUtils.isIdCard("110105491231002"));
        assertFalse(NumberUtils.isIdCard("1101051949123100"));
    }

    @Test
    public void mobileNumbersAreElevenDigitsFrom13To19() {
        assertTrue(NumberUtils.isMobile("13812345678"));
        assertFalse(NumberUtils.isMobile("12812345678"));
        assertFalse(NumberUtils.isMobile("1381234567"));
    }

    /** Balances never show more than the account holds: decimals are cut, at most two. */
    @Test
    public void balancesAreCutNotRounded() {
        assertEquals("12.5", NumberFormatUtils.format("12.50", false));
        assertEquals("3.45", NumberFormatUtils.format(3.456, false));
        assertEquals("12", NumberFormatUtils.format("12.00", false));
        assertEquals("12.00", NumberFormatUtils.format(12, true));
        assertEquals("0", NumberFormatUtils.format("--", false));
        assertEquals("12", NumberFormatUtils.formatDouble(12.9));
    }

    /** Recharge: one yuan is 100 coins, and the result page turns coins back into the price. */
    @Test
    public void rechargeConvertsYuanAndCoins() {
        assertEquals("150", PriceUtils.toCoins("1.5", false));
        assertEquals("1.5", PriceUtils.toPrice("150"));
        assertEquals("150", PriceUtils.toCoins(PriceUtils.toPrice("150"), false));
    }
}
