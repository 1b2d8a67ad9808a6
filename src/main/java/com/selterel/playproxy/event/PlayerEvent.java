package com.selterel.playproxy.event;

import android.content.Context;

/**
 * A player page's handle for the app lifecycle: PlayerLifecycle stops, pauses and resumes the
 * player of the page given by getContext.
 */
public interface PlayerEvent {
    Context getContext();

    void onPause();

    void onStop();

    void resume();

    void eableBackgroundPlay(boolean playBackground);
}
