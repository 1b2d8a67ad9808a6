package com.selterel.tga.config;

/** Keys and addresses of the app's brand: intent extras, the web login and home pages, the watermark. */
public class AppBrand {
    public static final String ARG_TYPE = "type";
    public static final String ARG_SEARCH_KEY = "search_key";
    public static final String TAB_INDEX = "tab_index";
    public static final String EXTRA_DETAIL_TYPE = "detail_type";
    public static final String SEARCH_KEYWORD = "search_keyword";
    public static final String SEARCH_SOURCE = "search_source";
    public static final String KEY_GUIDE_CLEAR = "key_guide_clear";

    /** The web login page, the page it returns to once logged in, and the web home page. */
    public static String LOGIN_URL = "http://login.host.example/user/login";
    public static String LOGIN_RETURN_URL = "http://m.host.example/login/return";
    public static String HOME_URL = "http://m.host.example/";

    /** The logo the streamer draws over the picture. */
    public static String watermarkLogo = "assets://watermark_logo.png";

    private AppBrand() {
    }
}
