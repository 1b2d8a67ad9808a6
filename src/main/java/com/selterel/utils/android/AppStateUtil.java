package com.selterel.utils.android;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/** Whether the app runs, and whether it is in front. */
public final class AppStateUtil {

    private AppStateUtil() {
    }

    private static ActivityManager.RunningAppProcessInfo ownProcess(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes == null) {
            return null;
        }
        for (ActivityManager.RunningAppProcessInfo p : processes) {
            if (p.processName != null && p.processName.equals(context.getPackageName())) {
                return p;
            }
        }
        return null;
    }

    /** True while the app's main process shows something to the user. */
    public static boolean isForeground(Context context) {
        if (context == null) {
            return false;
        }
        ActivityManager.RunningAppProcessInfo p = ownProcess(context);
        return p != null && p.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
    }

    /** True while the app's main process has an activity task. */
    public static boolean isAppRunning(Context context) {
        if (context == null) {
            return false;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return false;
        }
        List<ActivityManager.AppTask> tasks = am.getAppTasks();
        return tasks != null && !tasks.isEmpty();
    }
}
