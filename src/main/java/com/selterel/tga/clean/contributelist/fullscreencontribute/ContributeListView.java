package com.selterel.tga.clean.contributelist.fullscreencontribute;

import com.selterel.basedomain.entity.clean.UserCardEntity;

/**
 * What ContributeListPresenter tells the full-screen rank list about the room's host (a certified host's
 * list gets the loyal-fans tab).
 */
public interface ContributeListView {

    void onLoadHostInfoSuccess(UserCardEntity entity);

    void onLoadHostInfoFailed();
}
