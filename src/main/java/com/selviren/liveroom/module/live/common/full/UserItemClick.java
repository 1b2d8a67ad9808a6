package com.selviren.liveroom.module.live.common.full;

/**
 * Tap on a user of a list (audience, guards, cars): the user's id and whether the user is hidden.
 */
public interface UserItemClick {
    void userNum(int userId, boolean isSecret);
}
