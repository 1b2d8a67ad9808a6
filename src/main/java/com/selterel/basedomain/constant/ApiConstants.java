package com.selterel.basedomain.constant;

/**
 * Values shared across the app at run time.
 */
public class ApiConstants {

    /**
     * "lastupdate" stamp of the latest quiz bet list received.
     */
    public static String quizLastUpdate;

    /**
     * Names of the player's stream definitions.
     */
    public static class DefinitionNames {
        /**
         * Whether the low (smooth) definition is offered; set from the player configuration.
         */
        public static boolean showLowMode;

        public static boolean isShowLowMode() {
            return showLowMode;
        }

        /**
         * The shown name of a player definition such as "sd", "hd", "shd" or "fhd"; any other
         * definition is shown by its own name.
         */
        public static String getName(String defn) {
            if (defn == null) {
                return "";
            }
            switch (defn) {
                case "msd":
                    return "流畅";
                case "sd":
                    return "普清";
                case "hd":
                    return "高清";
                case "shd":
                    return "超清";
                case "fhd":
                    return "蓝光";
                default:
                    return defn;
            }
        }
    }

    /**
     * ext of the definitions that come from the player's own list.
     */
    public static class ExtInfo {
        public static final String EXT = "tvk";
    }

    /**
     * Where downloaded gift packages are kept; set when the app starts.
     */
    public static class ContributeStateHolder {
        public static String defaultPath;
        public static String largePath;
    }
}
