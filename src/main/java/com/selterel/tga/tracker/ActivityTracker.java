package com.selterel.tga.tracker;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The app's open activities, oldest first, as the base activities add and remove themselves;
 * also whether this device was signed out by a sign-in elsewhere.
 */
public class ActivityTracker {

    private static final List<WeakReference<Activity>> activities = new ArrayList<>();
    private static boolean kickedOut;

    public static synchronized void add(Activity activity) {
        activities.add(new WeakReference<>(activity));
    }

    public static synchronized void remove(Activity activity) {
        Iterator<WeakReference<Activity>> it = activities.iterator();
        while (it.hasNext()) {
            Activity a = it.next().get();
            if (a == null || a == activity) it.remove();
        }
    }

    /**
     * Whether an activity of the given simple class name is open and not finishing.
     */
    public static synchronized boolean isActivityRunning(String simpleName) {
        for (WeakReference<Activity> ref : activities) {
            Activity a = ref.get();
            if (a != null && !a.isFinishing() && a.getClass().getSimpleName().equals(simpleName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Whether an activity of the given class name (Class.getName()) is open and not finishing.
     */
    public static synchronized boolean isActive(String className, android.content.Context context) {
        for (WeakReference<Activity> ref : activities) {
            Activity a = ref.get();
            if (a != null && !a.isFinishing() && a.getClass().getName().equals(className)) {
                return true;
            }
        }
        return false;
    }

    /** Finishes every open activity of the given class (a push replacing the room or video on screen). */
    public static synchronized void finishActivity(Class<? extends Activity> cls) {
        for (WeakReference<Activity> ref : activities) {
            Activity a = ref.get();
            if (a != null && !a.isFinishing() && a.getClass() == cls) a.finish();
        }
    }

    /**
     * The most recently opened activity that is still open, or null.
     */
    public static synchronized Activity getTopActivity() {
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity a = activities.get(i).get();
            if (a != null && !a.isFinishing()) return a;
        }
        return null;
    }

    /** The application's context, taken from the open activities, or null when none is open. */
    public static synchronized android.content.Context getContext() {
        Activity top = getTopActivity();
        return top == null ? null : top.getApplicationContext();
    }

    public static void setKickedOut(boolean kicked) {
        kickedOut = kicked;
    }

    public static boolean isKickedOut() {
        return kickedOut;
    }

    private static volatile String lastTracked;

    /**
     * Notes the screen class about to open.
     */
    public static void track(Class<?> screen) {
        lastTracked = screen == null ? null : screen.getName();
    }

    /**
     * Whether an introduction may be laid over the activity: it is the one on top and still open.
     */
    public static synchronized boolean shouldShowIntroduce(Activity activity) {
        return activity != null && !activity.isFinishing() && getTopActivity() == activity;
    }

    /** Whether the activity is the most recently opened one still open (the one the user sees). */
    public static synchronized boolean isForeground(Activity activity) {
        return activity != null && getTopActivity() == activity;
    }
}
