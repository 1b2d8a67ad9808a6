package com.selterel.tga.clean.SuiPaiLive;

import com.selterel.tga.view.HeartAnimLayout;
import com.selterel.tga.view.HeartWaveView;

/** The camera room's floating hearts: the layout they rise in, paused and resumed with the screen. */
public class HeartPresenter {

    private HeartAnimLayout heartLayout;
    private HeartWaveView waveView;
    private int roomId;

    public void bindHeartView(HeartAnimLayout heartLayout, HeartWaveView waveView, int roomId) {
        this.heartLayout = heartLayout;
        this.waveView = waveView;
        this.roomId = roomId;
    }

    /** The room's hearts start again (after the screen came back). */
    public void refreshHeart(int roomId) {
        this.roomId = roomId;
        resume();
    }

    public void pause() {
        if (heartLayout != null) heartLayout.pauseAnimation();
    }

    public void resume() {
        if (heartLayout != null) heartLayout.resumeAnimation();
    }

    public void stop() {
        if (heartLayout != null) heartLayout.stopAnimation();
    }

    public void release() {
        stop();
        heartLayout = null;
        waveView = null;
    }
}
