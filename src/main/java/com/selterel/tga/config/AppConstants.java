package com.selterel.tga.config;

/** Constants of the broadcasting and chat screens. */
public class AppConstants {
    /** The logo the streamer draws over the picture. */
    public static final String waterMarkLogo = AppBrand.watermarkLogo;
    /** Joins of users below this level are not shown in a busy chat. */
    public static final int DANMU_CONTROL_GRADE_BOUNDARY = 5;

    private AppConstants() {
    }
}
