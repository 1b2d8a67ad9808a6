package com.selterel.tga.clean.player;

import com.selterel.tga.clean.liveroom.player.PlayerConfig2;

/**
 * Whether the players decode in hardware (the setting's soft-decode switch is off).
 */
public class HardSpeedUtil {

    public static boolean isHardSpeed() {
        return new PlayerConfig2().isHardwareAccelerated();
    }
}
