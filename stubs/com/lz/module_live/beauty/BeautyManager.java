// Stand-in for the beauty SDK layer (the Queen GPU beauty engine behind BeautyFactory/BeautyManager), vendor
// code not on Maven Central: it keeps the switch and the levels the app sets and hands the camera texture back unchanged.
package com.lz.module_live.beauty;

import java.util.HashMap;
import java.util.Map;

public class BeautyManager {
    private final Map<Integer, Float> params = new HashMap<>();
    private boolean enabled;
    private boolean initialised;

    public void init() { initialised = true; }

    public void setBeautyEnable(boolean enable) { enabled = enable; }

    /** Sets one beauty level (the SDK's parameter index) to a fraction 0..1. */
    public void setBeautyParams(int index, float value) { params.put(index, value); }

    /** No GPU here: the texture goes back as it came. */
    public int onTextureInput(int inputTexture, int textureWidth, int textureHeight) {
        if (!initialised) throw new IllegalStateException("not initialised");
        return inputTexture;
    }

    public void release() {
        initialised = false;
        params.clear();
    }
}
