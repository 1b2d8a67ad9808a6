package com.selterel.livecore.domain.helper;

/**
 * Nobility ranks as the server sends them: 1 (lowest) to 7; 0 is none.
 */
public final class NobilityUtils {

    private NobilityUtils() {
    }

    public static boolean isNobility(int level) {
        return GuardTypeResolver.isNobleLevel(level);
    }
}
