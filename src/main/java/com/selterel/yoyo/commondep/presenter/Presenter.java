package com.selterel.yoyo.commondep.presenter;

/** A presenter that follows the lifecycle of the screen it serves. */
public interface Presenter {
    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();

    void onAttach();

    void onDetach();

    void onAttachedToWindow();

    void onDetachedToWindow();
}
