package com.selterel.livecore.domain.res.badge;

import com.selterel.livecore.domain.res.noble.NobleLevels;

/**
 * 聊天列表用户头部的贵族徽章，非贵族为 0
 */
public final class NobleBadges {

    private NobleBadges() {
    }

    public static int badgeRes(int level) {
        return NobleLevels.badgeRes(level);
    }
}
