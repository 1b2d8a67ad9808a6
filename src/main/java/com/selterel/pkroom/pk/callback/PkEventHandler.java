package com.selterel.pkroom.pk.callback;

import com.selterel.pkroom.pk.chat.entity.PkPrepareEntity;

/**
 * The broadcaster's side of a PK, registered with PkManager: a fight starts, prepare info
 * arrives, a user card is asked for.
 */
public interface PkEventHandler {
    void startBattle();

    void providePkPrepareInfo(PkPrepareEntity pkPrepareInfo);

    long getServerTime();

    void showUserCard(int id);
}
