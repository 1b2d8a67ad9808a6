package com.selterel.tga.clean.liveroom.player;

import com.selterel.playproxy.ILivePlayer;
import com.selterel.tga.data.AppDataStore;

/**
 * Which player the rooms use: the setting "key_player_type" ("speed", the default, is the live
 * stream player; any other value the app's own player) and hardware decoding.
 */
public class PlayerConfig2 {

    public String getPlayerMode() {
        return AppDataStore.getInstance().getPreference().getString("key_player_type", "speed");
    }

    public int getPlayerType() {
        return "speed".equals(getPlayerMode()) ? ILivePlayer.PLAYER_TXCLOUD : ILivePlayer.PLAYER_SELF;
    }

    public boolean isHardwareAccelerated() {
        return !AppDataStore.getInstance().getPreference().getBoolean("key_soft_decode");
    }
}
