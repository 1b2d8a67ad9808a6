package com.selterel.basedomain.config;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

/**
 * Values shared across the app at run time.
 */
public class ApiConstants {

    /**
     * Tells the IM message types that the server configuration marks as new types.
     */
    public static final NewTypeChecker newTypeChecker = new NewTypeChecker();

    public static class NewTypeChecker {
        private final Set<String> newTypes = new HashSet<>();

        public synchronized void setNewTypes(Collection<String> types) {
            newTypes.clear();
            if (types != null) {
                newTypes.addAll(types);
            }
        }

        public synchronized boolean isNewType(String type) {
            return type != null && newTypes.contains(type);
        }
    }
}
