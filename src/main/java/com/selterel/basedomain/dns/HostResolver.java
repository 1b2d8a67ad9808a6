package com.selterel.basedomain.dns;

import java.util.HashMap;
import java.util.Map;

/**
 * Resolves API host names to the addresses the app should use (e.g. from an HTTP DNS answer or a
 * run's setting); a host without an entry resolves to itself.
 */
public class HostResolver {

    private static final HostResolver INSTANCE = new HostResolver();

    private final Map<String, String> addresses = new HashMap<>();

    public static HostResolver getInstance() {
        return INSTANCE;
    }

    public synchronized void setAddress(String host, String address) {
        if (address == null) {
            addresses.remove(host);
        } else {
            addresses.put(host, address);
        }
    }

    public synchronized String resolve(String host) {
        String address = host == null ? null : addresses.get(host);
        return address != null ? address : host;
    }
}
