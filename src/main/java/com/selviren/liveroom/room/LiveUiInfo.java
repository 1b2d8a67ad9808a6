/*
 * Calls a live room's info UI answers: show or hide, refresh user, chat and audience views, toggle
 * follow, red points and linked view.
 */
package com.selviren.liveroom.room;

/**
 * 直播Info  UI
 */
public interface LiveUiInfo {

    void show();

    void hide();

    void setUserInfo();

    void addOnChat();

    void updataAudience();

    void setFollow(boolean follow);

    void setNormalTaskRedPoint(boolean show);

    void setPrivateChatRedPoint(boolean show);

    void setGiftRedPoint(boolean show);
    void showLinkedView(boolean show);
}
