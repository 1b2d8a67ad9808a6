package com.selterel.tga.baseplayer.cover;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.kk.taurus.playerbase.receiver.BaseCover;

import ui.binding.PlayerCoverErrorBinding;

/**
 * Shown over the video when the player reports an error; a tap on the handle text, a new data source
 * or a start hides it.
 */
public class ErrorCover extends BaseCover {
    private PlayerCoverErrorBinding binding;

    public ErrorCover(Context context) {
        super(context);
    }

    @Override
    public View onCreateCoverView(Context context) {
        binding = PlayerCoverErrorBinding.inflate(LayoutInflater.from(context));
        binding.getRoot().setVisibility(View.GONE);
        binding.handleInfo.setOnClickListener(v -> setCoverVisibility(View.GONE));
        return binding.getRoot();
    }

    @Override
    public void onErrorEvent(int eventCode, Bundle bundle) {
        setCoverVisibility(View.VISIBLE);
    }

    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {
        // a new source or a start hides the error
        if (eventCode == -99001 || eventCode == -99004) {
            setCoverVisibility(View.GONE);
        }
    }

    @Override
    public int getCoverLevel() {
        return levelHigh(0);
    }
}
