package com.selterel.tga.baseplayer.cover;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.kk.taurus.playerbase.receiver.BaseCover;

import ui.binding.PlayerCoverControllerBinding;

/**
 * The play controls over a landscape-capable video: back, play/pause and the full-screen switch. The switch
 * icon is shown only when the screen may rotate (the constructor's flag).
 */
public class ControllerCover extends BaseCover {
    private final boolean canSwitchScreen;
    private PlayerCoverControllerBinding binding;

    public ControllerCover(Context context, boolean canSwitchScreen) {
        super(context);
        this.canSwitchScreen = canSwitchScreen;
    }

    @Override
    public View onCreateCoverView(Context context) {
        binding = PlayerCoverControllerBinding.inflate(LayoutInflater.from(context));
        binding.switchScreenIcon.setVisibility(canSwitchScreen ? View.VISIBLE : View.GONE);
        return binding.getRoot();
    }

    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {
        // -99004 playing, -99005 paused
        if (eventCode == -99004) binding.playStateIcon.setSelected(false);
        else if (eventCode == -99005) binding.playStateIcon.setSelected(true);
    }

    @Override
    public int getCoverLevel() {
        return levelLow(1);
    }
}
