package com.selterel.tga.clean.capturepush.start;

/**
 * Builds the screen-capture live's start page.
 */
public class StartFragmentFactory {

    private static final StartFragmentFactory INSTANCE = new StartFragmentFactory();

    public static StartFragmentFactory getInstance() {
        return INSTANCE;
    }

    public LuPingStartFragment createFragment() {
        return new LuPingStartFragment();
    }
}
