package com.selterel.tga.clean.report;

/**
 * Where a request or report comes from: the main screen's tabs by their report names.
 */
public final class PageSource {

    public static final class Tab {
        public static final String HOME = "home";
        public static final String SUB = "sub";
        public static final String DISCOVER = "faxian";
        public static final String PERSONAL = "uc";

        private Tab() {
        }
    }

    private PageSource() {
    }
}
