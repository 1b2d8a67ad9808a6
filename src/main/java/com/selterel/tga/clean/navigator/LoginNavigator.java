package com.selterel.tga.clean.navigator;

import android.content.Context;
import android.content.Intent;


/**
 * The way to the sign-in screen.
 */
public class LoginNavigator {

    static final String LOGIN_SCREEN = "com.selterel.tga.clean.account.login.LoginActivity";

    public static void toLogin(Context context) {
        if (context == null) return;
        Intent intent = new Intent().setClassName(context, LOGIN_SCREEN);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    static final String SUBSCRIBE_LIST_SCREEN = "com.selterel.tga.activity.MySubscribeActivity";

    /** The list of every host the user follows. */
    public void toSubscribeList(Context context) {
        if (context == null) return;
        context.startActivity(new Intent().setClassName(context, SUBSCRIBE_LIST_SCREEN));
    }

    public static void startLogin(Context context) {
        toLogin(context);
    }
}
