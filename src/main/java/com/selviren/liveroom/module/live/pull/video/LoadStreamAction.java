/*
 * Puts a RoomVideoFragment into VIDEO_LOADING, so running this action makes the fragment reload
 * its current stream data.
 */
package com.selviren.liveroom.module.live.pull.video;

import com.selviren.liveroom.base.action.OnAction;

/**
 * Action to load stream.
 *
 */

class LoadStreamAction implements OnAction {

    final RoomVideoFragment fragment;

    LoadStreamAction(RoomVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAction() {
        fragment.setVideoStatus(RoomVideoFragment.VIDEO_LOADING);
    }
}
