package com.selterel.tga.clean.liveroom.player;

import com.pili.pldroid.player.widget.PLVideoTextureView;

import java.io.File;

import cn.calvavel.player.PlayerCore;

/** Makes the older camera room's live player on its texture view: one at a time, let go by releasePlayer. */
public class LiveRoomFactory {

    private static PlayerCore player;

    /** Readies what the options name: the player's cache folder. */
    public static void configure(PlayerCore.PlayerOptions options) {
        if (PlayerCore.PlayerOptions.cachePath != null) {
            new File(PlayerCore.PlayerOptions.cachePath).mkdirs();
        }
    }

    public static PlayerCore createPlayer(PLVideoTextureView videoView, int type, PlayerCore.PlayerOptions options) {
        releasePlayer();
        player = new PlayerCore(videoView, type);
        return player;
    }

    public static void releasePlayer() {
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
