package com.selterel.basedomain.config;

import com.selterel.basedomain.constant.Constants;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

/**
 * Values shared across the app at run time: settings received from the server configuration and
 * state the screens share. Fields that are not final are set while the app runs.
 */
public class ApiConstants {

    /**
     * "lastupdate" stamp of the latest quiz bet list received.
     */
    public static String quizLastUpdate;

    /**
     * Recommendation algorithm id of the last recommended list, sent with the reports.
     */
    public static String recAlgId;

    /**
     * Whether playing on mobile data is still to be reported.
     */
    public static boolean reportMobilePlay = true;

    /**
     * How the user signs in: 1 by phone, 2 by account (from the configuration).
     */
    public static int signMode;

    /**
     * Tells the IM message types that the server configuration marks as new types.
     */
    public static final NewTypeChecker newTypeChecker = new NewTypeChecker();

    public static class NewTypeChecker {
        private final Set<String> newTypes = new HashSet<>();

        public synchronized void setNewTypes(Collection<String> types) {
            newTypes.clear();
            if (types != null) {
                newTypes.addAll(types);
            }
        }

        public synchronized boolean isNewType(String type) {
            return type != null && newTypes.contains(type);
        }
    }

    /**
     * The app's switches and identifiers from the server configuration.
     */
    public static class AppConfig {
        public static final String PACKAGE_ID = System.getProperty("app.package.id", "1");
        public static String WEB_DOMAIN = System.getProperty("app.web.domain", "localhost");
        public static String producerId;
        public static String jpushRegistrationId;
        public static String pushStatus;
        public static String tipsText;
        public static String suningPayAdJson;
        public static long thirdCardEndTime;
        /** Broadcasting, host certification, gift exchange, reports and the pay page's WeChat Pay and Alipay are
         *  offered unless the server's config turns them off. */
        public static boolean broadcastEnabled = true;
        public static boolean certificationEnabled = true;
        public static boolean dnsEnabled;
        public static boolean giftExchangeEnabled = true;
        public static boolean reportEnabled = true;
        public static boolean videoAdEnabled;
        public static boolean wxPayEnabled = true;
        public static boolean aliPayEnabled = true;
    }

    public static class Config {
        public static boolean reportEnabled = true;
    }

    /**
     * The hot-fix patch the app runs with, if any.
     */
    public static class HotfixInfo {
        public static String patchName = "";
        public static String patchVersion = "";
    }

    /**
     * Link-mic switches: the server's (linkMicEnabled/linkMicDisabled) and the debug screen's.
     */
    public static class LinkMicFlags {
        public static boolean linkEnabled;
        public static boolean linkDebugEnabled;
        public static boolean linkMicEnabled;
        public static boolean linkMicDisabled;
    }

    public static class RoomRole {
        /**
         * Key of the chat server host set on the debug screen.
         */
        public static final String wsHostKey = "ws_host";
    }

    public static class Share {
        /**
         * Name of the image shared when a share has none of its own.
         */
        public static final String DEFAULT_ICON = "share_icon.png";
    }

    /**
     * State shared by the contribution lists and share screens: the current top users, the files
     * the share images are saved to, and where gift packages are kept (set when the app starts).
     */
    public static class ContributeStateHolder {
        public static final int DEFAULT_STATE = 0;
        public static final String firstAttr = "first";
        public static final String weekAttr = "week";
        public static final String shareIconName = "share_icon.png";
        public static final String SHARE_ICON_PATH = "share_icon.png";
        public static final String SHARE_QA_LOGO_PATH = "share_qa_logo.png";
        public static final String picPath = "live_share.png";
        public static String defaultPath;
        public static String largePath;
        public static String topUserId = "";
        public static String topContributorId = "";

        /**
         * Forgets the top users of the room that was left.
         */
        public static void clear() {
            topUserId = "";
            topContributorId = "";
        }

        /**
         * The icon address of a gift item (see Constants.Live.getGiftIconUrl).
         */
        public static String buildIconUrl(String itemName, String icon) {
            return Constants.Live.getGiftIconUrl(itemName, icon);
        }
    }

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
}
