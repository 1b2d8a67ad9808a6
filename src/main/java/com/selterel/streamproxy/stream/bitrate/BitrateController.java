package com.selterel.streamproxy.stream.bitrate;

/**
 * Picks the bitrate to push at from the level asked for and the status the streamer reported.
 */
public interface BitrateController {

    /** @return the new bitrate in kbps for the level (1 lower, 0 back to the start) */
    int adjust(int level, int currentBitrate);
}
