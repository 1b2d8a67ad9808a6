package com.selterel.tga.clean.personal.edit.area;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Names of areas by geocode, as the server gave them (the user card fetches a user's area name
 * before it shows the card).
 */
public class AreaNameResolver {
    private static final Map<Integer, String> NAMES = new ConcurrentHashMap<>();

    public static boolean isKnown(int geocode) {
        return NAMES.containsKey(geocode);
    }

    public static void put(int geocode, String name) {
        if (name != null) {
            NAMES.put(geocode, name);
        }
    }

    public String getAreaName(int geocode) {
        return NAMES.get(geocode);
    }
}
