package com.selterel.tga.clean.suipairoom.basic;

import com.selterel.basedomain.entity.clean.SuipaiRecommendInfo;

/**
 * What the room's main panel (SuipaiMainPanelFragment) tells the room page that hosts it.
 */
public interface PanelCallback {

    void onRecommendSelect(SuipaiRecommendInfo selectedRoom);

    void onPanelShown();

    void pausePlayer();

    void onCloseClicked();

    void onNetworkError();

    void onReloadRequested();

    void onRoomClosed();

    void setCloseVisible(boolean isVisible);

    void onRecommendRequested();

    void setLoading(boolean isLoading);

    void onLiveStart();

    void onLiveResume();

    void onLivePause();

    void onGuideDismiss();

    void onRecordPlayTime();
}
