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
    }
}
