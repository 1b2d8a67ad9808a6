package com.selterel.tga.clean.capturepush.window;

/**
 * The screen-capture live's end page as its presenter drives it (saving the replay).
 */
public interface CaptureLivingEndView {

    void onSaveReplayStart();

    void onSaveReplaySuccess();

    void onReplayAlreadySaved();

    void onSaveReplayFailed(String message);

    void onSaveReplayError(Throwable e);
}
