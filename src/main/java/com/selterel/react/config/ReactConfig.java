package com.selterel.react.config;

/**
 * Settings of the React Native module.
 */
public class ReactConfig {

    public static class DebugConfig {
        /** Debug loads JS from the packager (developer support) instead of the bundle on disk. */
        public static boolean isDebug;
    }
}
