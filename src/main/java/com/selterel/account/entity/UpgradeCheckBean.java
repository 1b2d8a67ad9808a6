/*
 * Upgrade check result holding a prompt (status, interval) and a reward (vip, icon, days).
 */
package com.selterel.account.entity;

public class UpgradeCheckBean {

    public Prompt prompt;
    public Reward reward;

    /**
     * These inner classes are not static, so creating one needs an enclosing UpgradeCheckBean
     * instance.
     */
    public class Prompt {
        public int status;
        public long interval;
    }

    public class Reward {
        public int vip;
        public String icon;
        public int days;
    }
}
