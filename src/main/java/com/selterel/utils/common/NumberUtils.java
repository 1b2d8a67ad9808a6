package com.selterel.utils.common;

import android.text.TextUtils;

import com.selterel.utils.android.StringUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Lenient number parsing ({@link #INVALID} for values that are no whole number), counts and
 * balances for display, and checks of phone and ID card numbers.
 */
public final class NumberUtils {

    public static final int INVALID = StringUtil.INVALID;
    public static final int INVALID_VALUE = INVALID;
    public static final int INVALID_INT = INVALID;
    public static final int INVALID_NUMBER = INVALID;
    public static final int PARSE_ERROR = INVALID;

    /** A mainland mobile number: 11 digits starting 13..19. */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern ID_15 = Pattern.compile("^\\d{15}$");
    private static final Pattern ID_18 = Pattern.compile("^\\d{17}[\\dXx]$");
    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String ID_CHECK = "10X98765432";

    private NumberUtils() {
    }

    public static int parseInt(Object value) {
        return StringUtil.parseInt(value);
    }

    public static int parseInt(Object value, int defaultValue) {
        return StringUtil.parseInt(value, defaultValue);
    }

    public static int parseIntOrDefault(Object value, int defaultValue) {
        return StringUtil.parseInt(value, defaultValue);
    }

    public static int toInt(Object value) {
        return StringUtil.toInt(value);
    }

    public static int toInt(Object value, int defaultValue) {
        return StringUtil.toInt(value, defaultValue);
    }

    public static Integer toInteger(Object value) {
        return StringUtil.toInteger(value);
    }

    /** The value as a double; 0 when it is no number. */
    public static double toDouble(Object value) {
        if (value == null) {
            return 0;
        }
        try {
            return Double.parseDouble(String.valueOf(value).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static boolean isEmpty(Object value) {
        return StringUtil.isEmpty(value);
    }

    public static String formatCount(Object count) {
        return StringUtil.formatCount(count);
    }

    public static String formatNumber(Object count) {
        return StringUtil.formatCount(count);
    }

    /** A balance for display (see {@link com.selterel.lzutils.android.NumberFormatUtils#format}). */
    public static String format(Object value, boolean keepDecimals) {
        return com.selterel.lzutils.android.NumberFormatUtils.format(value, keepDecimals);
    }

    public static String concat(Object... parts) {
        return StringUtil.concat(parts);
    }

    /** Appends query parameters ("a=1&b=2") to the url with "?" or "&". */
    public static String appendParams(String url, String params) {
        return StringUtil.appendParam(url, params);
    }

    /** The parts of the text between separators; empty text gives no parts. */
    public static List<String> split(String text, String separator) {
        if (TextUtils.isEmpty(text)) {
            return new ArrayList<>();
        }
        return new ArrayList<>(Arrays.asList(text.split(Pattern.quote(separator))));
    }

    public static boolean isMobile(String phone) {
        return phone != null && MOBILE.matcher(phone.trim()).matches();
    }

    public static boolean isValidPhone(String phone) {
        return isMobile(phone);
    }

    /**
     * A resident ID card number: 15 digits (old form), or 17 digits and a check character that
     * matches the ISO 7064 MOD 11-2 sum of the others.
     */
    public static boolean isIdCard(String id) {
        if (id == null) {
            return false;
        }
        String s = id.trim();
        if (ID_15.matcher(s).matches()) {
            return true;
        }
        if (!ID_18.matcher(s).matches()) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (s.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        return Character.toUpperCase(s.charAt(17)) == ID_CHECK.charAt(sum % 11);
    }

    public static boolean isValidIdCard(String id) {
        return isIdCard(id);
    }
}
