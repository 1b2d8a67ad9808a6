/*
 * Groups integer and string codes for live-room animation kinds, cost kinds, cost display rates,
 * gift and fragment tags, and reward kinds into nested interfaces. Java makes their fields
 * implicitly public, static and final.
 */
package com.selviren.liveroom;

public interface Constant {

    public interface AnimType {
        public static final int TYPE_UNKNOWN = -1;
        public static final int TYPE_MOUNT = 0;
    }

    public interface CostType {
        public static final int COST_TYPE_LONG_BI = 1;
        public static final int COST_TYPE_LONG_DOU = 2;
        public static final int COST_TYPE_FREE = 3;
        public static final int COST_TYPE_INVENTORY = 4;
    }

    public interface CostDisplayRate {
        public static final int RATE_LONG_BI = 100;
        public static final int RATE_LONG_DOU = 1;
    }

    public interface GiftTag {
        public static final String TAG_LUCKY_GIFT = "newlucky";
    }

    public interface FragmentTag {
        public static final String TAG_ROULETTE_DIALOG = "roulette";
        public static final String TAG_ROULETTE_REWARD = "reward";
    }

    /**
     * Codes 3 to 5 are absent, so these values are not contiguous and cannot directly index a
     * five-slot array.
     */
    public interface RewardType {
        public static final int TYPE_NONE = 0;
        public static final int TYPE_EXP = 1;
        public static final int TYPE_ITEMS = 2;
        public static final int TYPE_LONG_BI = 6;
        public static final int TYPE_XIAN_DOU = 7;
    }

}
