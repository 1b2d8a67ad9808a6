package com.selterel.account.constant;

import com.selterel.account.entity.UpgradeCheckBean;

/**
 * Settings the account screens share.
 */
public class BindConstants {

    public static class AgreementConfig {
        /** The reward the upgrade screens show; set from the server's upgrade check. */
        public static UpgradeCheckBean.Reward upgradeReward;
        /** Whether the reset asks for the captcha first ("true"), and the captcha page it opens. */
        public static String enabled;
        public static String geetestUrl;
        /** Whether the register page asks for the captcha, the register page's web address. */
        public static boolean openGeetest;
        public static String registerUrl;
        /** The agreement line under the login form, and the agreements the register page links. */
        public static String agreementText;
        public static Agreements agreements;
        /** The login the register page hands back to (kind and tag of the sign-in asked for). */
        public static String loginType;
        public static String loginTag;
    }

    public static class Agreements {
        public java.util.List<Agreement> data;
    }

    public static class Agreement {
        public String name;
        public String link;
    }

    /** The login page's tabs, as their page reports name them. */
    public static class BindStatus {
        public static final int SELTEREL = 0;
        public static final int SUNING = 1;
    }

    public static class PasswordDialogType {
        public static final int FORGET_PASSWORD = 1;
    }
}
