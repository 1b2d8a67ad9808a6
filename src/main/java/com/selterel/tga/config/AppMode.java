package com.selterel.tga.config;

/** The modes the app runs in, as the debug screen and the rooms set them. */
public class AppMode {

    /** The status bar styles of the screens (modes), and the navigation bar colour. */
    public static class StatusBarColors {
        public static final int DEFAULT = 0;
        public static final int LIGHT_MODE = 1;
        public static final int DARK_MODE = 2;
        public static final int TAB_HOME = 3;
        public static final int DEFAULT_COLOR = 4;
        public static final int PERSONAL = 5;
        public static final int NAVIGATION_COLOR = 0xFF000000;

        private StatusBarColors() {
        }
    }

    /** The screen layout mode (0 normal; 1-4 the room layouts). */
    public static int mode = 0;
    public static int liveRoomMode = 0;
    public static int currentScene = 0;
    public static int playerType = 0;
    public static int linkType = 0;
    public static int videoProfile = 0;
    /** 1 while the user is broadcasting. */
    public static int pushStatus = 0;
    /** A test stream URL set on the debug screen. */
    public static String playUrl;
    /** Warn before playing on mobile data, unless skipped for this run. */
    public static boolean showFlowAlert = true;
    public static boolean flowTipSkipped = false;
    public static boolean logEnabled = false;
    public static boolean flagEnabled = false;

    private AppMode() {
    }
}
