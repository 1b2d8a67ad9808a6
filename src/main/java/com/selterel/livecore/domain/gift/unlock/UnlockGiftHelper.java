package com.selterel.livecore.domain.gift.unlock;

import com.selterel.livecore.R;
import com.selterel.livecore.domain.res.noble.NobleLevels;

/**
 * The unlock banner's look per unlock type: a nobility rank opened in the room (1 剑士 to 7 帝皇),
 * its name, badge and banner background (higher ranks, richer background).
 */
public final class UnlockGiftHelper {

    private static final int[] BACKGROUNDS = {0, R.drawable.bg_1, R.drawable.bg_1, R.drawable.bg_2,
            R.drawable.bg_2, R.drawable.bg_3, R.drawable.bg_3, R.drawable.bg_4};

    private UnlockGiftHelper() {
    }

    public static boolean isUnlockType(int type) {
        return NobleLevels.isNoble(type);
    }

    public static String getName(int type) {
        return NobleLevels.title(type);
    }

    public static int getIconRes(int type) {
        return NobleLevels.badgeRes(type);
    }

    public static int getBackgroundRes(int type) {
        return isUnlockType(type) ? BACKGROUNDS[type] : R.drawable.bg_1;
    }
}
