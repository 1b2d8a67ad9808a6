package com.selterel.livecore.domain.config;

/**
 * The lowest Android version on which the room offers the guard, vehicle and nobility purchase pages.
 */
public final class SdkConfig {

    public static final int MIN_SDK_VERSION = android.os.Build.VERSION_CODES.KITKAT;

    private SdkConfig() {
    }
}
