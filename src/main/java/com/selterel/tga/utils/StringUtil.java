package com.selterel.tga.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

/** String helpers of the older screens. */
public class StringUtil {

    private StringUtil() {
    }

    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }

    /** The parts joined into one string (null parts as "null"). */
    public static String copy(Object... parts) {
        StringBuilder sb = new StringBuilder();
        if (parts != null) {
            for (Object part : parts) {
                sb.append(part);
            }
        }
        return sb.toString();
    }

    public static String concat(Object... parts) {
        return copy(parts);
    }

    /** A string resource of the running application ("" before it runs). */
    public static String getStringFromId(int resId) {
        Context context = Utils.appContext();
        return context == null ? "" : context.getString(resId);
    }

    public static boolean isPkgInstalled(String packageName, Context context) {
        if (TextUtils.isEmpty(packageName) || context == null) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** The number in str, or def when str is not an integer. */
    public static int String2Integer(String str, int def) {
        if (str == null) {
            return def;
        }
        try {
            return Integer.parseInt(str.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** The part of str before the first separator (all of str when it has none; null stays null). */
    public static String getSubStrSplit(String str, String separator) {
        if (str == null || separator == null) {
            return str;
        }
        int i = str.indexOf(separator);
        return i < 0 ? str : str.substring(0, i);
    }

    /**
     * The value of key in a list of "key=value" segments joined by separator (a cookie header,
     * for example "a=1;p1u_id=abc" gives "abc" for "p1u_id"); null when the key is missing or its
     * segment does not split into exactly a key and a value.
     */
    public static String getStrSplitByCondition(String str, String separator, String key) {
        if (str == null || separator == null || key == null) {
            return null;
        }
        for (String segment : str.split(java.util.regex.Pattern.quote(separator))) {
            String[] kv = segment.trim().split("=");
            if (kv.length >= 1 && key.equals(kv[0].trim())) {
                return kv.length == 2 ? kv[1].trim() : null;
            }
        }
        return null;
    }

    /** The MD5 signature (lower-case hex) of str. */
    public static String getSign(String str) {
        return Utils.getMd5(str == null ? "" : str);
    }

    /**
     * The texts one after another; the texts at the given positions get a colour: colors[k] for
     * index[k], the last colour when there are fewer colours than positions.
     */
    public static SpannableStringBuilder getColorSpan(Integer[] index, int[] colors, String... texts) {
        SpannableStringBuilder sb = new SpannableStringBuilder();
        if (texts == null) {
            return sb;
        }
        for (int i = 0; i < texts.length; i++) {
            int start = sb.length();
            sb.append(texts[i] == null ? "" : texts[i]);
            if (index == null || colors == null || colors.length == 0) {
                continue;
            }
            for (int k = 0; k < index.length; k++) {
                if (index[k] != null && index[k] == i) {
                    sb.setSpan(new ForegroundColorSpan(colors[Math.min(k, colors.length - 1)]),
                            start, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        return sb;
    }
}
