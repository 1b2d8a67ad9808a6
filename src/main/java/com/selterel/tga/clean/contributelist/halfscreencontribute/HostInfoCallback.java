package com.selterel.tga.clean.contributelist.halfscreencontribute;

import com.selterel.basedomain.entity.clean.UserCardEntity;

/** What RankTabPresenter tells the rank panel about the room's host. */
public interface HostInfoCallback {

    void onHostInfoLoaded(UserCardEntity userCardEntity);

    void onHostInfoFailed();
}
