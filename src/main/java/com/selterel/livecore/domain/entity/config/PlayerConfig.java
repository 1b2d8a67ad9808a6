/*
 * Holds player cache-time settings as plain getter/setter beans. PlayerConfig wraps one
 * TxPlayerConfig, which carries three BaseRoom blocks and one SpecialRoom block; SpecialRoom adds
 * a list of room numbers to the BaseRoom fields. defJson supplies a default configuration as JSON
 * text whose keys match the bean property names. LzPlayerConfig is a separate static class with
 * the same four cache fields plus a defaultPlayer string, and PlayerConfig holds no reference to
 * it. No method checks values, so min, max and cacheTime are kept exactly as given.
 */
package com.selterel.livecore.domain.entity.config;

import java.io.Serializable;
import java.util.List;

public class PlayerConfig implements Serializable {

    private TxPlayerConfig txPlayerConfig;

    public void setTxPlayerConfig(TxPlayerConfig txPlayerConfig) {
        this.txPlayerConfig = txPlayerConfig;
    }

    public TxPlayerConfig getTxPlayerConfig() {
        return txPlayerConfig;
    }

    /**
     * Returns a fixed default. gameRoom turns auto adjust off with cacheTime 5 and gives no min or
     * max, so those two ints stay at 0 unless something sets them. suiPaiRoom and specialRoom
     * allow 2 to 5. millionRoom sets both bounds to 2, which pins its range to one value equal to
     * its cacheTime.
     */
    public static String defJson() {
        return "{\n" +
                "  \"txPlayerConfig\": {\n" +
                "    \"gameRoom\": {\n" +
                "      \"bAutoAdjustCacheTime\": false,\n" +
                "      \"cacheTime\": 5\n" +
                "    },\n" +
                "    \"suiPaiRoom\": {\n" +
                "      \"bAutoAdjustCacheTime\": true,\n" +
                "      \"minAutoAdjustCacheTime\": 2,\n" +
                "      \"maxAutoAdjustCacheTime\": 5,\n" +
                "      \"cacheTime\": 2\n" +
                "    },\n" +
                "    \"millionRoom\": {\n" +
                "      \"bAutoAdjustCacheTime\": true,\n" +
                "      \"minAutoAdjustCacheTime\": 2,\n" +
                "      \"maxAutoAdjustCacheTime\": 2,\n" +
                "      \"cacheTime\": 2\n" +
                "    },\n" +
                "    \"specialRoom\": {\n" +
                "      \"bAutoAdjustCacheTime\": true,\n" +
                "      \"minAutoAdjustCacheTime\": 2,\n" +
                "      \"maxAutoAdjustCacheTime\": 5,\n" +
                "      \"cacheTime\": 2,\n" +
                "      \"applyToRooms\": [\n" +
                "        124,\n" +
                "        125\n" +
                "      ]\n" +
                "    }\n" +
                "  }\n" +
                "}";
    }

    /**
     * This is a non-static inner class, so each instance belongs to an enclosing PlayerConfig.
     * BaseRoom and SpecialRoom are in turn inner to TxPlayerConfig, and creating any of them with
     * new needs an outer instance.
     */
    public class TxPlayerConfig {
        private BaseRoom gameRoom;
        private BaseRoom suiPaiRoom;
        private BaseRoom millionRoom;
        private SpecialRoom specialRoom;

        /**
         * Holds one room block's cache settings as four independent fields. Nothing here keeps min
         * at or below max, or keeps cacheTime between them.
         */
        public class BaseRoom {
            private boolean bAutoAdjustCacheTime;
            private int minAutoAdjustCacheTime;
            private int maxAutoAdjustCacheTime;
            private int cacheTime;

            public void setBAutoAdjustCacheTime(boolean autoAdjustCacheTime) {
                bAutoAdjustCacheTime = autoAdjustCacheTime;
            }

            public boolean getBAutoAdjustCacheTime() {
                return bAutoAdjustCacheTime;
            }

            public void setMinAutoAdjustCacheTime(int minAutoAdjustCacheTime) {
                this.minAutoAdjustCacheTime = minAutoAdjustCacheTime;
            }

            public int getMinAutoAdjustCacheTime() {
                return minAutoAdjustCacheTime;
            }

            public void setMaxAutoAdjustCacheTime(int maxAutoAdjustCacheTime) {
                this.maxAutoAdjustCacheTime = maxAutoAdjustCacheTime;
            }

            public int getMaxAutoAdjustCacheTime() {
                return maxAutoAdjustCacheTime;
            }

            public void setCacheTime(int cacheTime) {
                this.cacheTime = cacheTime;
            }

            public int getCacheTime() {
                return cacheTime;
            }

        }

        /**
         * Adds applyToRooms to the inherited cache fields. The setter stores the given list and
         * the getter returns that same reference, so a caller's later changes to the list show up
         * in this object.
         */
        public class SpecialRoom extends BaseRoom {
            private List<Integer> applyToRooms;

            public void setApplyToRooms(List<Integer> applyToRooms) {
                this.applyToRooms = applyToRooms;
            }

            public List<Integer> getApplyToRooms() {
                return applyToRooms;
            }
        }

        /**
         * Room blocks stay null until their setters run, because TxPlayerConfig creates none of
         * them itself.
         */
        public void setGameRoom(BaseRoom gameRoom) {
            this.gameRoom = gameRoom;
        }

        public BaseRoom getGameRoom() {
            return gameRoom;
        }

        public void setSuiPaiRoom(BaseRoom suiPaiRoom) {
            this.suiPaiRoom = suiPaiRoom;
        }

        public BaseRoom getSuiPaiRoom() {
            return suiPaiRoom;
        }

        public void setMillionRoom(BaseRoom millionRoom) {
            this.millionRoom = millionRoom;
        }

        public BaseRoom getMillionRoom() {
            return millionRoom;
        }

        public void setSpecialRoom(SpecialRoom specialRoom) {
            this.specialRoom = specialRoom;
        }

        public SpecialRoom getSpecialRoom() {
            return specialRoom;
        }
    }

    /**
     * This class is static, so unlike TxPlayerConfig it can be created without a PlayerConfig
     * instance. It repeats the BaseRoom cache fields instead of extending BaseRoom, and
     * defaultPlayer stays null until set.
     */
    public static class LzPlayerConfig {
        private boolean bAutoAdjustCacheTime;
        private int minAutoAdjustCacheTime;
        private int maxAutoAdjustCacheTime;
        private int cacheTime;
        private String defaultPlayer;

        public void setBAutoAdjustCacheTime(boolean autoAdjustCacheTime) {
            bAutoAdjustCacheTime = autoAdjustCacheTime;
        }

        public boolean getBAutoAdjustCacheTime() {
            return bAutoAdjustCacheTime;
        }

        public void setMinAutoAdjustCacheTime(int minAutoAdjustCacheTime) {
            this.minAutoAdjustCacheTime = minAutoAdjustCacheTime;
        }

        public int getMinAutoAdjustCacheTime() {
            return minAutoAdjustCacheTime;
        }

        public void setMaxAutoAdjustCacheTime(int maxAutoAdjustCacheTime) {
            this.maxAutoAdjustCacheTime = maxAutoAdjustCacheTime;
        }

        public int getMaxAutoAdjustCacheTime() {
            return maxAutoAdjustCacheTime;
        }

        public void setCacheTime(int cacheTime) {
            this.cacheTime = cacheTime;
        }

        public int getCacheTime() {
            return cacheTime;
        }

        public String getDefaultPlayer() {
            return defaultPlayer;
        }

        public void setDefaultPlayer(String defaultPlayer) {
            this.defaultPlayer = defaultPlayer;
        }
    }
}
