package com.selterel.tga.clean.commonlive;

import com.selterel.livenet.bean.PkLiveStreamData;

/**
 * The PK overlay's stream in the form the room's player plays (of the given stream type).
 */
public class LiveStreamConverter {

    public static LiveStreamData convert(PkLiveStreamData data, int type) {
        if (data == null) return null;
        LiveStreamData streamData = new LiveStreamData();
        streamData.type = type;
        return streamData;
    }
}
