package com.selterel.pkroom.pk.callback;

/**
 * The room actions that the PK overlay's buttons and countdowns lead to.
 */
public interface PkEventCountdown {
    void showCard(int userId, boolean isSecret, boolean isShowGift);

    void showGiftView();

    void showPrivateLetter();

    void showChat();

    void showActivityCenter();

    void showTask();

    void showShareView();

    void showPushControl();

    void endPush(boolean finish);

    void endRoom();

    void switchGiftAnimStatus(boolean isOpen);

    void setNeedPkDiscontinueTip(boolean need);

    void setRivalUserName(String userName);

    long getServerTime();
}
