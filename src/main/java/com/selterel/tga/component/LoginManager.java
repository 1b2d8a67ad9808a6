package com.selterel.tga.component;

import android.content.Context;

import com.selterel.tga.clean.navigator.LoginNavigator;

/**
 * The older screens' name for the signed-in account (LoginHelper's), with the way to the sign-in
 * screen.
 */
public class LoginManager extends LoginHelper {

    private static final LoginManager instance = new LoginManager();

    public static LoginManager getInstance() {
        return instance;
    }

    /** Opens the sign-in screen; fastHelp asks for its answer (LoginNavigator.toLogin). */
    public void login(Context context, boolean fastHelp) {
        LoginNavigator.toLogin(context, fastHelp);
    }
}
