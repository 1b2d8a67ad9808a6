package com.selterel.utils.android;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * String helpers: lenient number parsing (values that are null or not numbers give the
 * default, or {@link #INVALID}), counts for display, joining and cutting text.
 */
public final class StringUtil {

    /** What the parse methods without a default return for values that are not numbers. */
    public static final int INVALID = -1;
    public static final int INVALID_INDEX = INVALID;

    private StringUtil() {
    }

    // ---- parsing ----

    private static String text(Object value) {
        return value == null ? null : String.valueOf(value).trim();
    }

    /** The value as a long, or null when it is null or not a whole number. */
    private static Long longOrNull(Object value) {
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        String s = text(value);
        if (TextUtils.isEmpty(s)) {
            return null;
        }
        try {
            return Long.parseLong(s);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static Integer intOrNull(Object value) {
        Long l = longOrNull(value);
        return l == null || l > Integer.MAX_VALUE || l < Integer.MIN_VALUE ? null : l.intValue();
    }

    public static int parseInt(Object value) {
        Integer i = intOrNull(value);
        return i == null ? INVALID : i;
    }

    public static Integer parseInt(Object value, Integer defaultValue) {
        Integer i = intOrNull(value);
        return i == null ? defaultValue : i;
    }

    public static int parseIntOrDefault(Object value, int defaultValue) {
        return parseInt(value, defaultValue);
    }

    public static int parseOrDefault(Object value, int defaultValue) {
        return parseInt(value, defaultValue);
    }

    public static int parse(Object value) {
        return parseInt(value);
    }

    public static int parse(Object value, int defaultValue) {
        return parseInt(value, defaultValue);
    }

    public static int parseId(Object value) {
        return parseInt(value, 0);
    }

    public static int getInt(Object value, int defaultValue) {
        return parseInt(value, defaultValue);
    }

    public static int toInt(Object value) {
        return parseInt(value, 0);
    }

    public static int toInt(Object value, int defaultValue) {
        return parseInt(value, defaultValue);
    }

    public static Integer toInteger(Object value) {
        return parseInt(value, 0);
    }

    public static Integer toInteger(Object value, Integer defaultValue) {
        return parseInt(value, defaultValue);
    }

    public static Integer parseInteger(Object value) {
        return parseInt(value, 0);
    }

    public static Integer parseInteger(Object value, Integer defaultValue) {
        return parseInt(value, defaultValue);
    }

    public static Integer stringToInteger(Object value, Integer defaultValue) {
        return parseInt(value, defaultValue);
    }

    public static Long parseLong(Object value) {
        return parseLong(value, 0L);
    }

    public static Long parseLong(Object value, long defaultValue) {
        Long l = longOrNull(value);
        return l == null ? defaultValue : l;
    }

    /** A number as text; null gives the default. */
    public static String Integer2String(Object value, String defaultValue) {
        return value == null ? defaultValue : String.valueOf(value);
    }

    public static String valueOf(Object value, String defaultValue) {
        return value == null ? defaultValue : String.valueOf(value);
    }

    public static String toStringOrDefault(Object value, String defaultValue) {
        return value == null ? defaultValue : String.valueOf(value);
    }

    public static boolean isEmpty(Object value) {
        return value == null || String.valueOf(value).length() == 0;
    }

    // ---- display ----

    /**
     * A count for display: below 10000 as is, then in units of 万 (10^4) and 亿 (10^8) with one
     * decimal, a trailing ".0" dropped: 9999 gives "9999", 12345 "1.2万", 150000000 "1.5亿".
     * Text that is not a number is returned unchanged.
     */
    public static String formatCount(Object count) {
        Long n = longOrNull(count);
        if (n == null) {
            BigDecimal d = decimalOrNull(count);
            if (d == null) {
                return count == null ? "0" : String.valueOf(count);
            }
            n = d.longValue();
        }
        long abs = Math.abs(n);
        if (abs < 10000L) {
            return String.valueOf(n);
        }
        if (abs < 100000000L) {
            return oneDecimal(n / 10000.0) + "万";
        }
        return oneDecimal(n / 100000000.0) + "亿";
    }

    public static String formatNumber(Object count) {
        return formatCount(count);
    }

    public static String formatValue(Object count) {
        return formatCount(count);
    }

    private static String oneDecimal(double value) {
        String s = BigDecimal.valueOf(value).setScale(1, RoundingMode.DOWN).toPlainString();
        return s.endsWith(".0") ? s.substring(0, s.length() - 2) : s;
    }

    private static BigDecimal decimalOrNull(Object value) {
        String s = text(value);
        if (TextUtils.isEmpty(s)) {
            return null;
        }
        try {
            return new BigDecimal(s);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** The number with the given count of decimals, rounded half up. */
    public static String formatDecimal(double value, int decimals) {
        return BigDecimal.valueOf(value).setScale(decimals, RoundingMode.HALF_UP).toPlainString();
    }

    /** The phone number with its middle four digits hidden: 13812345678 gives 138****5678. */
    public static String maskPhone(String phone) {
        if (phone == null || phone.length() < 7) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }

    /** At most {@code max} characters of the text; null stays null. */
    public static String truncate(String text, int max) {
        if (text == null || max < 0 || text.length() <= max) {
            return text;
        }
        return text.substring(0, max);
    }

    public static String subString(String text, int max) {
        return truncate(text, max);
    }

    /** The text before the first {@code mark}, or all of it when there is none. */
    public static String cutAt(String text, String mark) {
        if (text == null || mark == null) {
            return text;
        }
        int at = text.indexOf(mark);
        return at < 0 ? text : text.substring(0, at);
    }

    /** The text between the first {@code start} and the following {@code end}; "" when missing. */
    public static String getBetween(String text, String start, String end) {
        if (text == null) {
            return "";
        }
        int from = text.indexOf(start);
        if (from < 0) {
            return "";
        }
        from += start.length();
        int to = text.indexOf(end, from);
        return to < 0 ? "" : text.substring(from, to);
    }

    /**
     * From a list like {@code "a=1; name=x; b=2"} split by {@code separator}, the first entry that
     * contains {@code key}, trimmed; "" when no entry does.
     */
    public static String extractValue(String text, String separator, String key) {
        if (text == null || separator == null || key == null) {
            return "";
        }
        for (String part : text.split(java.util.regex.Pattern.quote(separator))) {
            if (part.contains(key)) {
                return part.trim();
            }
        }
        return "";
    }

    /** Appends a {@code name=value} parameter to the url with "?" or "&" as needed. */
    public static String appendParam(String url, String param) {
        if (TextUtils.isEmpty(param)) {
            return url;
        }
        if (url == null) {
            url = "";
        }
        if (url.endsWith("?") || url.endsWith("&")) {
            return url + param;
        }
        return url + (url.contains("?") ? "&" : "?") + param;
    }

    /** The parts one after another; null parts are skipped. */
    public static String concat(Object... parts) {
        StringBuilder sb = new StringBuilder();
        if (parts != null) {
            for (Object part : parts) {
                if (part != null) {
                    sb.append(part);
                }
            }
        }
        return sb.toString();
    }

    public static String join(Object... parts) {
        return concat(parts);
    }

    /**
     * The texts one after another; the text at position {@code indexes[i]} is coloured
     * {@code colors[i]}.
     */
    public static CharSequence buildColoredText(Integer[] indexes, int[] colors, CharSequence... texts) {
        SpannableStringBuilder sb = new SpannableStringBuilder();
        if (texts == null) {
            return sb;
        }
        for (int i = 0; i < texts.length; i++) {
            int start = sb.length();
            sb.append(texts[i] == null ? "" : texts[i]);
            if (indexes != null && colors != null) {
                for (int k = 0; k < indexes.length && k < colors.length; k++) {
                    if (indexes[k] != null && indexes[k] == i) {
                        sb.setSpan(new ForegroundColorSpan(colors[k]), start, sb.length(),
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            }
        }
        return sb;
    }

    public static boolean isAppInstalled(String packageName, Context context) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

}
