package com.selviren.liveroom.room.base;

/**
 * A piece of room logic with a lifecycle, driven by DataImpl: loadData then onBind at start,
 * unBind/onBind on reload, onPause/onResume, and unBind then onDestory at close.
 */
public interface Data {
    void loadData();

    void onBind();

    void unBind();

    void onResume();

    void onPause();

    void onDestory();
}
