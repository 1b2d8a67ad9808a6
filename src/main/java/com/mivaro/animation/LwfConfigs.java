package com.mivaro.animation;

import android.text.TextUtils;

/**
 * How one LWF animation is loaded and placed: its .lwf file (in the assets or on disk), the folder
 * its textures are read from (a texture ending with the replace suffix is read from the replace
 * path instead), its scales (index 0 fits the height to the longer screen side, index 1 the width
 * to the shorter), its sites per orientation and the Arg handed back to the listener.
 */
public class LwfConfigs {
    private String path;
    private String textureDir = "";
    private boolean asset;
    private String replaceTextureSuffix;
    private String replaceTexturePath;
    private float[] scales = new float[]{0.0F, 0.0F};
    private HorizontalSite portHorizontalSite;
    private VerticalSite portVerticalSite;
    private HorizontalSite landHorizontalSite;
    private VerticalSite landVerticalSite;
    private Arg arg;

    public boolean isValid() {
        return !TextUtils.isEmpty(path);
    }

    public String getPath() {
        return path;
    }

    public LwfConfigs setPath(String path) {
        this.path = path;
        return this;
    }

    public String getTextureDir() {
        return textureDir;
    }

    public LwfConfigs setTextureDir(String textureDir) {
        this.textureDir = textureDir == null ? "" : textureDir;
        return this;
    }

    public boolean isAsset() {
        return asset;
    }

    public LwfConfigs setAsset(boolean asset) {
        this.asset = asset;
        return this;
    }

    public String getReplaceTextureSuffix() {
        return replaceTextureSuffix;
    }

    public String getReplaceTexturePath() {
        return replaceTexturePath;
    }

    public LwfConfigs setReplaceTexture(String suffix, String path) {
        this.replaceTextureSuffix = suffix;
        this.replaceTexturePath = path;
        return this;
    }

    public float[] getScales() {
        return scales;
    }

    public LwfConfigs setScales(float max, float min) {
        this.scales = new float[]{max, min};
        return this;
    }

    public HorizontalSite getHorizontalSite(boolean portrait) {
        return portrait ? portHorizontalSite : landHorizontalSite;
    }

    public VerticalSite getVerticalSite(boolean portrait) {
        return portrait ? portVerticalSite : landVerticalSite;
    }

    public LwfConfigs setSites(boolean portrait, HorizontalSite horizontal, VerticalSite vertical) {
        if (portrait) {
            portHorizontalSite = horizontal;
            portVerticalSite = vertical;
        } else {
            landHorizontalSite = horizontal;
            landVerticalSite = vertical;
        }
        return this;
    }

    public Arg getArg() {
        return arg;
    }

    public LwfConfigs setArg(Arg arg) {
        this.arg = arg;
        return this;
    }
}
