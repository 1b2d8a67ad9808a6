/*
 * Hook run by LzPlayerInit.build on a background thread with the application and debug flag.
 */
package com.selterel.playproxy;

import android.app.Application;

public interface PlayerInitAction {
    void init(Application application, boolean debug);
}
