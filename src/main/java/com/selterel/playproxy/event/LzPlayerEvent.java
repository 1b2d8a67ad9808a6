/*
 * Base PlayerEvent that keeps a Context and an LzPlayer and passes pause, stop and background-play
 * requests straight on to that player. When the player is null, each of these calls does nothing.
 */
package com.selterel.playproxy.event;

import android.content.Context;

import com.selterel.playproxy.LzPlayer;

public abstract class LzPlayerEvent implements PlayerEvent {

    private Context context;
    private LzPlayer lzPlayer;

    public LzPlayerEvent(Context context, LzPlayer lzPlayer) {
        this.context = context;
        this.lzPlayer = lzPlayer;
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public void onPause() {
        if (lzPlayer != null) {
            lzPlayer.onPause();
        }
    }

    @Override
    public void onStop() {
        if (lzPlayer != null) {
            lzPlayer.onStop();
        }
    }

    @Override
    public void eableBackgroundPlay(boolean playBackground) {
        if (lzPlayer != null) {
            lzPlayer.eableBackgroundPlay(playBackground);
        }
    }

}
