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

    /** Page and key of each row of the profile editor. */
    public static final class EditUserInfo {
        public static final String[] HEAD = {"edit_userinfo", "head"};
        public static final String[] SEX = {"edit_userinfo", "sex"};
        public static final String[] NICKNAME = {"edit_userinfo", "nickname"};
        public static final String[] MOBILE = {"edit_userinfo", "mobile"};
        public static final String[] PASSWORD = {"edit_userinfo", "password"};
        public static final String[] AREA = {"edit_userinfo", "area"};
        public static final String[] LOGOUT = {"edit_userinfo", "logout"};
    }

    /** Search result events. */
    public static final class SearchEvent {
        public static final String[] VIDEO_RESULT_CLICK = {"search", "video_result_click"};
    }

    /** Keys of a room page's events, reported under the room (room_<id>). */
    public static final class RoomPage {
        public static final String MAIN_ROUTE = "main_route";
        public static final String BACKUP_ROUTE = "backup_route";
    }

    public static void reportWithRoom(int roomId, String key, String value) {
        Analytics.report(String.format("room_%s", roomId), key, value);
    }

    /** An event whose value is its data as a JSON text. */
    public static void reportEventWithData(String[] event, String data) {
        reportEvent(event, data);
    }

    public static void reportEvent(String[] event, String value) {
        Analytics.reportKeys(event, value);
    }

    public static void reportClick(String[] event, String value) {
        Analytics.reportKeys(event, value);
    }
}
