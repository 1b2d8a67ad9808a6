package com.selterel.tga.clean.suipairoom.basic;

import com.selterel.basedomain.entity.clean.SuipaiRecommendInfo;

/**
 * What the room's main panel (SuipaiMainPanelFragment) tells the room page that hosts it. The
 * room page (SuipaiBasicFragment) hears no live-state, guide or play-time calls: they do nothing.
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

    default void onLiveStart() {
    }

    default void onLiveResume() {
    }

    default void onLivePause() {
    }

    default void onGuideDismiss() {
    }

    default void onRecordPlayTime() {
    }

    /** The closed room's panel: back to where the viewer came from. */
    default void onCloseReturn() {
    }

    /** The closed room's panel: into the room that opened again. */
    default void onRoomGo() {
    }
}
