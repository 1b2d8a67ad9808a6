package com.selterel.tga.clean.account.register;

import android.app.Activity;
import android.content.Intent;

import com.qtinject.andjump.api.ComponentBinder;

/**
 * Opens the register flow at its first step; it takes no arguments.
 */
public class QtRegisterActivity implements ComponentBinder {

    private static QtRegisterActivity instance;
    private int requestCode = -1;

    private QtRegisterActivity() {
    }

    @Override
    public Class getTargetClass() {
        return RegisterStep1Activity.class;
    }

    public static QtRegisterActivity getInstance() {
        if (instance == null) {
            instance = new QtRegisterActivity();
        }
        return instance;
    }

    public QtRegisterActivity startForResult(Activity activity) {
        activity.startActivityForResult(new Intent(activity, RegisterStep1Activity.class), requestCode);
        return this;
    }
}
