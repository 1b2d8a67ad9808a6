package com.selterel.basedomain.constant;

import android.text.TextUtils;

public class Constants {

    /**
     * Keys of the live stream list and where gift icons are served.
     */
    public static class Live {
        public static final String KEY_DATA = "data";
        public static final String KEY_TOTAL = "total";
        public static final String KEY_ITEMS = "items";
        public static final String KEY_VIEWERS = "viewers";
        public static final String KEY_PREVIEW = "preview";
        public static final String KEY_CHANNEL = "channel";
        public static final String KEY_DOMAIN = "domain";
        public static final String KEY_ID = "id";
        public static final String KEY_NAME = "name";
        public static final String KEY_AVATAR = "avatar";
        public static final String KEY_STATUS = "status";
        public static final String KEY_LIVE_SOURCE = "live_source";
        public static final String KEY_STREAM_TYPES = "stream_types";
        public static final String KEY_TAG = "tag";
        public static final String KEY_GAME = "game";

        /**
         * Base address of gift icons (setting "gift.icon.base", a run points it at its server).
         */
        public static String giftIconBase = System.getProperty("gift.icon.base", "http://localhost:8080/gifts/");

        /**
         * A full icon address is used as it is; a relative one is put under giftIconBase; without
         * an icon, the item name's png there.
         */
        public static String getGiftIconUrl(String itemName, String icon) {
            if (TextUtils.isEmpty(icon)) {
                return giftIconBase + itemName + ".png";
            }
            if (icon.startsWith("http://") || icon.startsWith("https://")) {
                return icon;
            }
            return giftIconBase + icon;
        }
    }

    /**
     * Role ids of room managers.
     */
    public static class Role {
        public static final int MANAGER = 2;
        public static final int SUPER_MANAGER = 3;
    }

    /**
     * Names of the stream qualities.
     */
    public static class Quality {
        private static final String[] NAMES = {"普清", "高清", "超清", "蓝光"};

        /**
         * The name of a quality by its rate level (1 the lowest); a level past the known ones is
         * the original picture. count is how many qualities the stream offers.
         */
        public static String getDefinitionName(int count, int rateLevel) {
            if (rateLevel >= 1 && rateLevel <= NAMES.length) {
                return NAMES[rateLevel - 1];
            }
            return "原画";
        }

        /**
         * The name of a quality by its resolution, e.g. "720p" or "1080P".
         */
        public static String getResolutionName(String resolution) {
            if (TextUtils.isEmpty(resolution)) {
                return NAMES[0];
            }
            String r = resolution.toLowerCase();
            if (r.startsWith("1080")) return NAMES[3];
            if (r.startsWith("720")) return NAMES[2];
            if (r.startsWith("540") || r.startsWith("480")) return NAMES[1];
            return NAMES[0];
        }
    }
}
