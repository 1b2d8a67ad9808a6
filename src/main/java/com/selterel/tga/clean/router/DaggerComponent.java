package com.selterel.tga.clean.router;

import android.content.Context;

import com.selterel.tga.clean.navigator.LoginNavigator;

/**
 * The way to the sign-in screen from pages outside the navigators' graph (the React pages).
 */
public class DaggerComponent {

    public static void startLogin(Context context) {
        LoginNavigator.startLogin(context);
    }
}
