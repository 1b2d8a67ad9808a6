package com.selterel.tga.clean.liveroom.player;

import cn.calvavel.player.VideoPlayer;

/**
 * Puts the app's player settings (PlayerConfig2: the player picked and hardware decoding) on the
 * options a video player is made with.
 */
public class PlayerConfigurator {

    public static void apply(VideoPlayer.Options options) {
        PlayerConfig2 config = new PlayerConfig2();
        options.playerType = config.getPlayerType();
        VideoPlayer.Options.hardwareDecode = config.isHardwareAccelerated();
    }
}
