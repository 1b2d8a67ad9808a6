/*
 * Static helpers that turn raw numbers into display text: seconds into a clock string, a balance
 * string into a scaled integer, and counts into short Chinese units.
 */
package com.selviren.liveroom.utils;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * 常用 格式化数据
 */

public class FormatUtil {

    // 龙币转换的比例
    private static int scaleLongbi = 100;


    /**
     * 时间格式化
     */
    public static String showTime(long time) {
        // Takes seconds and returns HH:MM:SS with each part zero-padded to two digits, e.g. 3725
        // gives "01:02:05" (1 hour, 125 seconds left, so 2 minutes and 5 seconds). Hours are not
        // capped, so 360000 gives "100:00:00".
        String result = "";
        if (time >= 60 * 60) {
            result = "" + (time / 3600 < 10 ? "0" + time / 3600 : time / 3600)
                    + ":" + (time % 3600 / 60 >= 10 ? time % 3600 / 60 : "0"
                    + time % 3600 / 60)
                    + ":" + (time % 3600 % 60 >= 10 ? time % 3600 % 60 : "0"
                    + time % 3600 % 60);
        } else if (time >= 60) {
            // Under an hour, e.g. 65 gives "00:01:05".
            result = "00:" + (time / 60 >= 10 ? time / 60 : "0" + time / 60) + ":" + (time % 60 >= 10 ? time % 60 : "0" + time % 60);
        } else {
            result = "00:00:" + (time >= 10 ? time : "0" + time);
        }
        return result;

    }

    /**
     * 龙币格式化
     */
    public static int formatBalance(String balance) {
        // Empty or null input yields 0; otherwise the value is multiplied by scaleLongbi (100).
        // Rounding to two decimals before truncating absorbs float error: "0.29" times 100 is
        // 28.999999999999996, which rounds to 29.00 and becomes 29, where plain truncation would
        // give 28. A non-numeric string throws NumberFormatException from Double.valueOf.
        int result;
        if (TextUtils.isEmpty(balance)) {
            result = 0;
        } else {
            Double dp = Double.valueOf(balance)
                    * scaleLongbi;

            BigDecimal b = new BigDecimal(dp);
            Double d2 = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            result = d2.intValue();
        }
        return result;
    }

    /**
     * 数字格式化
     */
    public static String formatUserNum(long num) {
        // Keeps at most one decimal, e.g. 15000 gives "1.5万", 2500000 gives "2.5百万" and 9999 stays
        // "9999". Exactly 1000000 passes the first test and gives "100万".
        DecimalFormat df = new DecimalFormat("#.#");
        StringBuilder sb = new StringBuilder();
        if (num <= 1000000 && num >= 10000) {
            sb.append(df.format(((double) num / 10000D)));
            sb.append("万");
        } else if (num >= 1000000) {
            sb.append(df.format(((double) num / 1000000D)));
            sb.append("百万");
        } else {
            sb.append(num);
        }
        return sb.toString();
    }
}
