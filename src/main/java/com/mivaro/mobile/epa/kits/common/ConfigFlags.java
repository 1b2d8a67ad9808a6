package com.mivaro.mobile.epa.kits.common;

/**
 * Switches of the kits.
 */
public class ConfigFlags {

    /** When set, the secure inputs use the system keyboard instead of the safe keyboard. */
    public static boolean safeKeyboardDisabled = false;
}
