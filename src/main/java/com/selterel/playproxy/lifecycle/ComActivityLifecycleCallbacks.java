package com.selterel.playproxy.lifecycle;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

/**
 * Lifecycle events PlayerLifecycle passes on, plus its request to show the background-play dialog.
 */
public interface ComActivityLifecycleCallbacks {
    void onActivityCreated(Activity activity, Bundle savedInstanceState);

    void onActivityStarted(Activity activity);

    void onActivityResumed(Activity activity);

    void onActivityPaused(Activity activity);

    void onActivityStopped(Activity activity);

    void onActivitySaveInstanceState(Activity activity, Bundle outState);

    void onActivityDestroyed(Activity activity);

    void showBackPlayDialog(Context context);
}
