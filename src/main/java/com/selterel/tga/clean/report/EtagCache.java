package com.selterel.tga.clean.report;

/**
 * Event reports of the React pages, sent through Analytics.
 */
public class EtagCache {

    /** Page and key of a subscribe on the subscriptions page. */
    public static final class Action {
        public static final String[] SUBSCRIBE = {"uc_subscribe", "subscribe"};
    }

    /** Page and key of a tap on a room of the viewing history. */
    public static final class WatchRecord {
        public static final String[] itemClick = {"uc_history", "item_click"};
    }

    public static final class Label {
        public static final String EXCHANGE_TAB = Analytics.EventKey.EXCHANGE_TAB;
    }

    public static void reportEvent(String[] keys, String value) {
        Analytics.reportKeys(keys, value);
    }

    /** The VIP page's buy and confirm taps (value: JSON with "el" and "type"). */
    public static void reportVip(String value) {
        Analytics.report("VipActivity", "click", value);
    }

    /** The viewing history loaded (value: JSON with "label"). */
    public static void reportHistoryLoad(String value) {
        Analytics.report("uc_history", "load", value);
    }

    /** A tap on the viewing history's actions (value: JSON with "label": check_all, delete). */
    public static void reportHistoryAction(String value) {
        Analytics.report("uc_history", "action", value);
    }

    public static void report(String page, String tag, String value) {
        Analytics.report(page, tag, value);
    }

    /** A report of a React page: the page, then its tags. */
    public static void report(String page, String[] tags, String value) {
        Analytics.report(page, tags, value);
    }

    /** The back button of the exchange page (vchr_exchange). */
    public static void reportBack() {
        Analytics.report("vchr_exchange", "back", "");
    }
}
