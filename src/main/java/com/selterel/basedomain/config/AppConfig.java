package com.selterel.basedomain.config;

import com.selterel.basedomain.entity.clean.AgreementBean;

/**
 * Settings the server hands the app at start. agreement is the user agreement shown on the
 * register screen (its children, when there are several); null until the server sent one.
 */
public class AppConfig {

    public static final AppConfig instance = new AppConfig();

    public AgreementBean agreement;

    /** What the server hands the React dialog pages: their parameter and how long (s) the certification notice shows. */
    public static class Values {
        public static String reactParam;
        public static int authShowTime;
    }
}
