package com.selterel.tga.clean.router;

import android.app.Activity;
import android.text.TextUtils;

import com.selterel.tga.activity.WebViewActivity;

/**
 * Goes where a task is done: a task's entry that is a web address opens in the web page screen.
 */
public class TaskEntryRouter {

    private static final TaskEntryRouter instance = new TaskEntryRouter();

    public static TaskEntryRouter getInstance() {
        return instance;
    }

    public void navigate(Activity activity, String entry, boolean isOnlyNewbieTask, boolean isNotSportRoom) {
        if (activity == null || TextUtils.isEmpty(entry)) {
            return;
        }
        if (entry.startsWith("http")) {
            WebViewActivity.open(activity, "", entry, "task");
        }
    }
}
