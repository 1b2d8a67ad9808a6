package com.selterel.tga.clean.navigator;

import android.app.Activity;
import android.content.Intent;

/**
 * The way to the signed-in user's profile editor.
 */
public class PersonalInfoNavigator {

    static final String EDIT_SCREEN = "com.selterel.tga.clean.personal.edit.EditUserInfoActivity";

    public static void open(Activity activity) {
        if (activity == null) return;
        activity.startActivity(new Intent().setClassName(activity, EDIT_SCREEN));
    }
}
