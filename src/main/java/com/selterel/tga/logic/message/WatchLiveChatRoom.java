/*
 * Chat room contract that adds callbacks for three kinds of gift pulls.
 */
package com.selterel.tga.logic.message;

public interface WatchLiveChatRoom extends SuipaiChatRoom {

    void onPullComGift();

    void onPullBigGift();

    void onPullSuperGift();
}
