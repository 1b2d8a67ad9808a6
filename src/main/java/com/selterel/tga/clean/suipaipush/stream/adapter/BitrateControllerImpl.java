package com.selterel.tga.clean.suipaipush.stream.adapter;

import com.selterel.streamproxy.stream.bitrate.BitrateController;

/**
 * Level 1 (weak network) pushes at two thirds of the reported bitrate, never under MIN_BITRATE;
 * level 0 goes back to the bitrate the push started with.
 */
public class BitrateControllerImpl implements BitrateController {

    static final int MIN_BITRATE = 300;
    private int startBitrate;

    @Override
    public int adjust(int level, int currentBitrate) {
        if (startBitrate == 0) {
            startBitrate = currentBitrate;
        }
        if (level == 1) {
            return Math.max(MIN_BITRATE, currentBitrate * 2 / 3);
        }
        return startBitrate;
    }
}
