package com.selterel.livecore.domain.helper;

/**
 * Tells guard, VIP and nobility kinds apart from the codes the server sends.
 */
public final class GuardTypeResolver {

    /** Nobility ranks run from 1 (lowest) to 7 (highest); 0 means no nobility. */
    private static final int NOBLE_LEVEL_MIN = 1;
    private static final int NOBLE_LEVEL_MAX = 7;

    private GuardTypeResolver() {
    }

    /** The name colour of a noble (the colour noble ranks are written in), white for no rank. */
    public static int nameColor(int level) {
        return isNobleLevel(level) ? android.graphics.Color.parseColor("#ff5267") : android.graphics.Color.WHITE;
    }

    /** The badge of a VIP kind (1 and 2 the two paid kinds), the grey one for none. */
    public static int getIconRes(int vipType) {
        if (vipType == 2) return com.selterel.livecore.R.drawable.ic_vip_type_2;
        return vipType == 1 ? com.selterel.livecore.R.drawable.ic_vip_type_1 : com.selterel.livecore.R.drawable.ic_vip_type_0;
    }

    public static boolean isNobleLevel(int level) {
        return level >= NOBLE_LEVEL_MIN && level <= NOBLE_LEVEL_MAX;
    }

    /** The badge of a noble rank, null for no rank. */
    public static android.graphics.drawable.Drawable getNobleIcon(android.content.Context context, int level) {
        if (context == null || !isNobleLevel(level)) {
            return null;
        }
        return androidx.core.content.ContextCompat.getDrawable(context, com.selterel.livecore.R.drawable.icon_dragon_coin_noble);
    }
}
