package com.selterel.tga.net;

/**
 * Extra names the older camera video screen reads: the ones its opener (MediaPlayerManager) puts on
 * the intent, and the room the report screen reads.
 */
public class IntentKeys {
    public static final String PLAY_ID = ApiKeys.EXTRA_VIDEO_ID;
    public static final String COVER_URL = ApiKeys.EXTRA_PREVIEW;
    public static final String ROOM_ID = ApiConstants.EXTRA_ROOM_ID;
}
