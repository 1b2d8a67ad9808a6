package com.selterel.account.base;

/**
 * Takes the back key before the screen does; true when it was handled.
 */
public interface BackPressHandler {
    boolean handleBackPressed();
}
