package com.selterel.tga.clean.capturepush.main;

/**
 * The screen-capture live's main page (LuPingMainFragment), as its presenter sees it.
 */
public interface LuPingMainView {
}
