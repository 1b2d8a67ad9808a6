package com.selterel.tga.clean.app.multidex;

/**
 * Progress of the MultiDex install that LoadActivity runs on a worker thread.
 */
public interface MultiDexCallback {

    void onLoadStart();

    void onFinish();
}
