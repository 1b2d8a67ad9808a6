package com.selterel.tga.config;

/**
 * App-wide settings and state read by the screens: network state, chat and player choices, tips
 * shown in rooms, and the share links of a room.
 * <p>
 * The network flags all start true (connected) until a connectivity change says otherwise; the
 * main screen keeps {@link #netConnected} up to date.
 */
public class AppConfig {

    /** The chat type value meaning "chat over websocket" (the "chatroom_type" setting and a room's chat type). */
    public static final String CHAT_TYPE_WEBSOCKET = "1";
    public static String webSocketChatType = CHAT_TYPE_WEBSOCKET;
    /** The "chatroom_type" setting as last read; "0" is the polling chat. */
    public static String chatType = "0";
    public static String chatroomType = "0";

    public static boolean netConnected = true;
    public static boolean networkAvailable = true;
    public static boolean isNetworkAvailable = true;
    public static boolean netAvailable = true;
    public static boolean networkConnected = true;
    public static boolean isNetConnected = true;

    /** Broadcasting is asked of the white list as a test device. */
    public static boolean broadcastTest = false;

    /** Tips added to a room's chat when it opens (null: none set). */
    public static String roomTip;
    public static String cameraLiveRoomTip;

    public static final boolean PLAYER_DEBUG = false;
    public static final boolean PLAYER_LOG = false;
    public static int playerType = 0;
    public static int playerRoute = 0;
    public static String playerCachePath;
    public static boolean hardwareEncode = true;

    /** Prices of a barrage message (in coins). */
    public static long danmuPrice = 1;
    public static long payDanmuPrice = 1;

    public static boolean translucentNavigation = true;
    public static boolean isTranslucentStatus = true;
    public static int pageStyle = 0;
    public static boolean hasUpdate = false;
    public static String versionName = "";

    private AppConfig() {
    }

    public static boolean isDebug() {
        return app.config.AppConfig.DEBUG;
    }

    /** The web link of a room, as shared and copied. */
    public static class RoomLinks {
        private RoomLinks() {
        }

        /** The room's page on the web site; vertical rooms open in the portrait player. */
        public static String roomLink(String roomId, Boolean isVertical) {
            return app.config.AppConfig.WEB_URL + "/room/" + (roomId == null ? "" : roomId)
                    + (Boolean.TRUE.equals(isVertical) ? "?vertical=1" : "");
        }
    }

    /** What a room's share card carries. */
    public static class Share {
        private Share() {
        }

        /** The content of the share card's QR code: the room's link. */
        public static String getContent(String roomId, Boolean isVertical) {
            return RoomLinks.roomLink(roomId, isVertical);
        }
    }
}
