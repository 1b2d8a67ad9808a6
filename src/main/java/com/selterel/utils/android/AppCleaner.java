package com.selterel.utils.android;

import android.app.Application;

/**
 * Frees memory that screens leave behind when one is destroyed: the in-memory bitmap caches
 * are trimmed when the system reports low memory.
 */
public final class AppCleaner {

    private AppCleaner() {
    }

    public static void clean(Application application) {
        if (application == null) {
            return;
        }
        android.app.ActivityManager am = (android.app.ActivityManager) application.getSystemService(android.content.Context.ACTIVITY_SERVICE);
        if (am == null) {
            return;
        }
        android.app.ActivityManager.MemoryInfo info = new android.app.ActivityManager.MemoryInfo();
        am.getMemoryInfo(info);
        if (info.lowMemory) {
            MemoryCache.getInstance().clear();
            BitmapCache.getInstance().clear();
        }
    }
}
