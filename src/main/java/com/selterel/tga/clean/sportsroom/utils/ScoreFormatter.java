package com.selterel.tga.clean.sportsroom.utils;

import com.selterel.utils.android.StringUtil;

/**
 * A club's score (support points) as the team picker shows it, in the app's count format.
 */
public final class ScoreFormatter {

    private ScoreFormatter() {
    }

    public static String format(long score) {
        return StringUtil.formatCount(score);
    }
}
