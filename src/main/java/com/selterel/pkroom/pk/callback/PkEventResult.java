package com.selterel.pkroom.pk.callback;

import com.selterel.livenet.bean.PkLiveStreamData;

/**
 * The PK's merged stream for the room's player.
 */
public interface PkEventResult {
    void onPlayUrl(PkLiveStreamData pkLiveStreamData);

    void onPlayError(Throwable throwable);
}
