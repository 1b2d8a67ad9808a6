package com.selterel.utils.java;

/**
 * Whether the signed-in account may not pay. No account restriction is known to the app, so
 * none is restricted.
 */
public final class UserManager {

    private UserManager() {
    }

    public static boolean isRestricted() {
        return false;
    }
}
