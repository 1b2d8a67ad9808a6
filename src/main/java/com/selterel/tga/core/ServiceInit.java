package com.selterel.tga.core;

import android.content.Context;

/**
 * The module router's entry point; MdApplication sets it up before any module is defined.
 */
public class ServiceInit {

    private static volatile ServiceInit instance;
    private final Context context;

    private ServiceInit(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized void init(Context context) {
        if (instance == null) {
            instance = new ServiceInit(context);
        }
    }

    public static ServiceInit getInstance() {
        return instance;
    }

    public Context getContext() {
        return context;
    }
}
