// Stand-in for the Qiniu PLDroidPlayer SDK's player options (com.pili.pldroid.player.AVOptions), a vendor AAR not on
// Maven Central: it keeps the options set on it.
package com.pili.pldroid.player;

import java.util.HashMap;
import java.util.Map;

public class AVOptions {
    private final Map<String, Integer> integers = new HashMap<>();

    public void setInteger(String key, int value) {
        integers.put(key, value);
    }
}
