package com.selterel.tga.clean.upgrade;

/**
 * The level-up dialog as its presenter fills it: how many level-up gifts take the viewer to the next level.
 */
public interface UpgradeView {

    void onUpgradeInfo(int needCount);

    void onLoadFailed();

    void reload();
}
