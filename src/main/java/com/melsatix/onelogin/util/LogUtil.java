/*
 * Wraps android.util.Log and prefixes each tag with "SDK_". debug, error and warn log only after
 * setDebugEnabled(true), while errorAlways logs regardless. Any exception from Log is caught and
 * printed.
 */
package com.melsatix.onelogin.util;

import android.util.Log;

public class LogUtil {

    /**
     * Example: "CallbackUtil" becomes "SDK_CallbackUtil", 16 characters, which is left as is. A
     * 20-character tag gives 24 characters, which is cut to the first 22.
     */
    private static String buildTag(String tag) {
        String fullTag = "SDK_" + tag;
        return fullTag.length() > 22 ? fullTag.substring(0, 22) : fullTag;
    }

    /**
     * False by default, so only errorAlways produces output until setDebugEnabled(true) is called.
     */
    private static boolean debugEnabled;

    public static void debug(String tag, String content) {
        if (debugEnabled) {
            try {
                Log.d(buildTag(tag), content);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void setDebugEnabled(boolean enabled) {
        debugEnabled = enabled;
    }

    public static void error(String tag, String content) {
        if (debugEnabled) {
            try {
                Log.e(buildTag(tag), content);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void errorAlways(String tag, String content) {
        try {
            Log.e(buildTag(tag), content);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void warn(String tag, String content) {
        if (debugEnabled) {
            try {
                Log.w(buildTag(tag), content);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


}
