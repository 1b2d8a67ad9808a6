package com.mivaro.mobile.epa.kits;

import android.content.Context;

/**
 * The application context the kits work in, handed over by the SDK entry that starts them.
 */
public class AppContext {

    private static Context context;

    public static void setContext(Context c) {
        context = c == null ? null : c.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    public static Context getInstance() {
        return context;
    }
}
