package com.selterel.utils.android;

import android.util.Log;

/**
 * App-wide logger. The tag is the simple name of the calling class, found on the stack trace;
 * {@link #trace(String, int)} and {@link #log(String, int)} also name the method found
 * {@code depth} frames above the caller.
 */
public final class LogUtil2 {

    /** Frame offset of the direct caller, for {@link #trace(String, int)} callers to add to. */
    public static final int depth = 0;
    public static final int stackDepth = depth;
    public static final int sequence = depth;

    private LogUtil2() {
    }

    public static void debug(Object msg) {
        write(Log.DEBUG, msg, -1);
    }

    public static void d(Object msg) {
        write(Log.DEBUG, msg, -1);
    }

    public static void logDebug(Object msg) {
        write(Log.DEBUG, msg, -1);
    }

    public static void info(Object msg) {
        write(Log.INFO, msg, -1);
    }

    public static void i(Object msg) {
        write(Log.INFO, msg, -1);
    }

    public static void logInfo(Object msg) {
        write(Log.INFO, msg, -1);
    }

    public static void log(Object msg) {
        write(Log.INFO, msg, -1);
    }

    public static void print(Object msg) {
        write(Log.INFO, msg, -1);
    }

    public static void log(Object msg, int depth) {
        write(Log.INFO, msg, depth);
    }

    public static void verbose(Object msg) {
        write(Log.VERBOSE, msg, -1);
    }

    public static void warn(Object msg) {
        write(Log.WARN, msg, -1);
    }

    public static void logWarn(Object msg) {
        write(Log.WARN, msg, -1);
    }

    public static void error(Object msg) {
        write(Log.ERROR, msg, -1);
    }

    public static void error(Throwable e) {
        write(Log.ERROR, Log.getStackTraceString(e), -1);
    }

    public static void trace(Object msg) {
        write(Log.DEBUG, msg, 0);
    }

    public static void trace(Object msg, int depth) {
        write(Log.DEBUG, msg, depth);
    }

    /**
     * Writes one line under the caller's class name. With {@code depth >= 0} the method of the
     * frame {@code depth} levels above the caller is appended as {@code [Class.method]}.
     */
    static void write(int priority, Object msg, int depth) {
        StackTraceElement[] stack = new Throwable().getStackTrace();
        int caller = 0;
        while (caller < stack.length && stack[caller].getClassName().startsWith("com.selterel.utils.")) {
            caller++;
        }
        String tag = "LogUtil2";
        if (caller < stack.length) {
            String cls = stack[caller].getClassName();
            tag = cls.substring(cls.lastIndexOf('.') + 1);
            int inner = tag.indexOf('$');
            if (inner > 0) {
                tag = tag.substring(0, inner);
            }
        }
        String text = String.valueOf(msg);
        if (depth >= 0 && caller + depth < stack.length) {
            StackTraceElement at = stack[caller + depth];
            String cls = at.getClassName();
            text = "[" + cls.substring(cls.lastIndexOf('.') + 1) + "." + at.getMethodName() + "] " + text;
        }
        Log.println(priority, tag, text);
    }
}
