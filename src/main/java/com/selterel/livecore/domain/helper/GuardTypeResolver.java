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

    /** The badge of a VIP kind, as getIconRes. */
    public static int getVipIcon(int vipType) {
        return getIconRes(vipType);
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

    /**
     * The kind of a guard bought: 100 year gold, 101 gold, 102 year silver, 103 silver (guard type
     * 1 is gold, 2 silver); -1 for any other type.
     */
    public static int resolve(boolean isYearGuard, int guardType) {
        if (guardType == 1) {
            return isYearGuard ? 100 : 101;
        }
        if (guardType == 2) {
            return isYearGuard ? 102 : 103;
        }
        return -1;
    }

    /** The name of a noble rank, empty for no rank. */
    public static String getDesc(int level) {
        return isNobleLevel(level) ? level + "级贵族" : "";
    }

    public static android.graphics.drawable.Drawable getDrawable(android.content.Context context, int level) {
        return getNobleIcon(context, level);
    }

    /** Ranks 3 and up have their own entrance style (badge, colour, bold name). */
    public static boolean hasNobilityStyle(int level) {
        return isNobleLevel(level) && level >= 3;
    }

    public static int nobilityColor(int level) {
        return nameColor(level);
    }

    /** The badge of a noble rank in the entrance notice. */
    public static int nobilityIcon(int level) {
        return com.selterel.livecore.R.drawable.icon_dragon_coin_noble;
    }

    /** The entrance notice's background of a noble rank: golden from rank 5, purple below. */
    public static int nobilityBackground(int level) {
        return level >= 5 ? com.selterel.livecore.R.drawable.bg_admission_golden : com.selterel.livecore.R.drawable.bg_admission_purple;
    }
}
