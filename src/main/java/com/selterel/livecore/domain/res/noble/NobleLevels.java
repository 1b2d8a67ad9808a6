package com.selterel.livecore.domain.res.noble;

import com.selterel.livecore.R;

/**
 * 贵族等级（1 剑士 至 7 帝皇）的名称与徽章
 */
public final class NobleLevels {
    private static final String[] TITLES = {"", "剑士", "骑士", "领主", "侯伯", "君主", "王者", "帝皇"};
    private static final int[] BADGES = {0, R.drawable.ic_noble_1, R.drawable.ic_noble_2, R.drawable.ic_noble_3,
            R.drawable.ic_noble_4, R.drawable.ic_noble_5, R.drawable.ic_noble_6, R.drawable.ic_noble_7};

    private NobleLevels() {
    }

    public static boolean isNoble(int level) {
        return level > 0 && level < TITLES.length;
    }

    public static String title(int level) {
        return isNoble(level) ? TITLES[level] : "";
    }

    public static int badgeRes(int level) {
        return isNoble(level) ? BADGES[level] : 0;
    }
}
