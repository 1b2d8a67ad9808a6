package com.selterel.tga.clean.report;

/**
 * The recharge screens' reports: each event is a page and a key, sent through Analytics.
 */
public class DataReporter {

    /** Page and key of each recharge event; RECHARGE_AMOUNT takes the amount into both. */
    public static final class EventName {
        public static final String[] PAY_ALIPAY = {"recharge", "pay_alipay"};
        public static final String[] PAY_WECHAT = {"recharge", "pay_wechat"};
        public static final String[] RECHARGE_AMOUNT = {"recharge_%s", "amount_%s"};
        public static final String[] PAY_NOW = {"pay", "pay_now"};
        public static final String[] SELECT_ALIPAY = {"pay", "select_alipay"};
        public static final String[] SELECT_WXPAY = {"pay", "select_wxpay"};
    }

    public static void reportEvent(String[] event, String value) {
        Analytics.reportKeys(event, value);
    }

    public static void reportClick(String[] event, String value) {
        Analytics.reportKeys(event, value);
    }
}
