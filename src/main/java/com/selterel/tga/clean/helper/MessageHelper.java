package com.selterel.tga.clean.helper;

import android.app.Activity;

import com.selterel.tga.clean.navigator.LoginNavigator;

/**
 * The message entry's helper that the list screens have injected: a tap on the message entry while
 * the messages can't be shown (signed out) asks for sign-in first.
 */
public class MessageHelper {

    public void onMessageClick(Activity activity, boolean forResult) {
        LoginNavigator.toLogin(activity, forResult);
    }
}
