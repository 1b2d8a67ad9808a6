package com.selterel.utils.common;

import javax.inject.Inject;

/** Shared by a screen and its list adapter; injected, so both hold the same one. */
public class UiHelper {

    @Inject
    public UiHelper() {
    }
}
