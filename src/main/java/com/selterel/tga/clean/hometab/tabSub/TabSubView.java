package com.selterel.tga.clean.hometab.tabSub;

import com.selterel.basedomain.entity.clean.TabSubEntity;
import com.selterel.tga.clean.base.mvp.ListView;

/**
 * The sub tab as SubPresenter feeds it: the followed hosts' live rooms with the recommended rooms
 * below them (the foot), the foot's preview players and its follow buttons.
 */
public interface TabSubView extends ListView {

    /** A page came in (null when it failed); isRefresh for the first page. */
    void onDataLoaded(TabSubEntity entity, boolean isRefresh);

    /** The foot item at playingPosition (data index) is now in playerStatus. */
    void updatePlayerStatus(int playingPosition, int playerStatus);

    void showFootError(String showErrorMsg, int pos, int errCode);

    void setPlayerState(boolean isPlaying, int playingPosition);

    /** The follow asked for on the foot item selectedPos went through; its button shows playerStatus. */
    void onStreamLoaded(int selectedPos, int playerStatus, int playPosition);

    void showToast(int code, String msg);

    void scrollToItem(int pos, int state);

    /** A foot action failed: action 2 is a follow. */
    void onFootError(String errMsg, int action, int pos);
}
