package com.selterel.tga.clean.hometab.tabpersonal;

import com.selterel.tga.R;

/**
 * The badge of a nobility rank (1 to 7), in its normal or frozen (expired, still protected) look.
 */
final class NobleIconResolver {

    private static final int[] ICONS = {R.drawable.ic_noble_1, R.drawable.ic_noble_2, R.drawable.ic_noble_3,
            R.drawable.ic_noble_4, R.drawable.ic_noble_5, R.drawable.ic_noble_6, R.drawable.ic_noble_7};

    private NobleIconResolver() {
    }

    static int resolve(int level, boolean frozen) {
        if (frozen) return R.drawable.ic_noble_frozen;
        return ICONS[Math.max(1, Math.min(level, ICONS.length)) - 1];
    }
}
