package com.selterel.tga.clean.report;

import com.selterel.umeng.UmengAnalytics;
import com.selterel.utils.android.LogUtil2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app's statistics: page views and events, each reported as page, tag and a value (often a
 * JSON string built with ReportParams). Records go to the statistics wrapper and the log.
 */
public class Analytics {

    public static final class ReportTag {
        public static final String STATUS = "status";
        public static final String PUSH_RECEIVED = "push_received";
        public static final String PUSH_OPENED = "push_opened";
    }

    public static final class ConflictTag {
        public static final String OPTION = "option";
    }

    public static final class EventKey {
        public static final String INVITE_CODE_CLOSE = "invite_code_close";
        public static final String INVITE_CODE_VERIFY = "invite_code_verify";
        public static final String FORCE_EXPOSE = "force_expose";
        public static final String MY_ACCOUNT = "my_account";
        public static final String CLICK_RECHARGE = "click_recharge";
        public static final String CLICK_EXCHANGE = "click_exchange";
        public static final String EXCHANGE_TAB = "exchange_tab";
        public static final String EXCHANGE_CLICK = "exchange_click";
        public static final String SUBMIT_PWD = "submit_pwd";
        public static final String FIND_PWD = "find_pwd";
        public static final String CANCEL_PWD = "cancel_pwd";
        public static final String GO_SET_PWD = "go_set_pwd";
        public static final String CANCEL_SET_PWD = "cancel_set_pwd";
        /** Key of a tap on one's own space, and on another user's space (page, key). */
        public static final String[] SELF_ZONE = {"uc_zone", "self_zone"};
        public static final String[] OTHER_ZONE = {"uc_zone", "other_zone"};
        /** Tags of the replay list seen by the room's owner, by a visitor, and of a shown record (room id format). */
        public static final String[] OWNER_REPLAY = {"replay", "owner_replay"};
        public static final String[] VISITOR_REPLAY = {"replay", "visitor_replay"};
        public static final String[] ROOM_REPLAY = {"room_%d", "replay_show"};
        /** Keys of the search screen: a keyword submitted, a tap on a hot keyword, a suggestion or history. */
        public static final String SEARCH_SUBMIT = "submit";
        public static final String CLICK = "click";
    }

    public static final class EventId {
        public static final String DEEP_LINK = "deep_link";
    }

    public static final class SplashEvents {
        public static final String splashShow = "splash_show";
        public static final String splashClick = "splash_click";
    }

    /** Page and key of a reported click, in that order. */
    public static final class ReportKeys {
        public static final String[] USER_ID = {"app", "user_id"};
        // host certification (apply to sign, personal details, the ID photos, the identity check)
        public static final String[] APPLY_TO_BE_PGC = {"apply_to_be_pgc", "apply_result"};
        public static final String[] PERSONAL_DETAIL = {"personal_detail", "submit"};
        public static final String[] BACK_CLICK = {"idPhoto_sub", "back_click"};
        public static final String[] AUTH_COMPLETE = {"tmp_auth", "complete"};
        public static final String[] AUTH_JUMP = {"tmp_auth", "jump"};
        public static final String[] AUTH_MANUAL = {"tmp_auth", "manual"};
        public static final String[] AUTH_RETRY = {"tmp_auth", "retry"};
        public static final String[] PUSH_STATUS = {"app", "push_status"};
        public static final String[] TAB_HOME = {"main", "home"};
        public static final String[] TAB_GAME = {"main", "sub"};
        public static final String[] TAB_SUIPAI = {"main", "faxian"};
        public static final String[] TAB_USER_CENTER = {"main", "uc"};
        public static final String[] HOT = {"home_hot", "tab_click"};
        public static final String[] MOBILE_GAME = {"home_mgame", "tab_click"};
        public static final String[] GAME = {"home_game", "tab_click"};
        public static final String[] ENTERTAINMENT = {"home_amuse", "tab_click"};
        public static final String[] SPORT = {"home_sports", "tab_click"};
        public static final String[] SEARCH = {"search", "click"};
        public static final String[] PAGE_NAMES = {"home_game", "show"};
        public static final String[] GAME_LIST_ICON_CLICK = {"home_game", "icon_click"};
        public static final String[] GAME_HOT_ICON_CLICK = {"home_game", "hot_icon_click"};
        public static final String[] SUB_FOOT_MORE = {"sub", "foot_more"};
        public static final String[] SUB_AUTO_PLAY = {"sub", "auto_play"};
        public static final String[] SUB_MOBILE_PLAY = {"sub", "mobile_play"};
        public static final String[] SUB_FOLLOW = {"sub", "follow"};
        public static final String[] SUB_LIST_ROOM = {"sub", "list_room"};
        public static final String[] SUB_FOOT_ROOM = {"sub", "foot_room"};
        /** The home tabs' report names, the hot tab first. */
        public static final String[] tabNames = {"home_hot", "home_mgame", "home_game", "home_amuse", "home_sports"};
        public static final String[] adClick = {"home_hot", "section_more"};
        public static final String[] streamClick = {"home_hot", "room_click"};
        public static final String[] QUICK_ICON = {"home_hot", "quick_icon"};
        public static final String[] MOBILE_GAMES_PAGE = {"home_mgame", "show"};
        public static final String[] ENTERTAINMENT_PAGE = {"home_amuse", "show"};
        public static final String[] MOBILE_GAMES_ICON = {"home_mgame", "icon_click"};
        public static final String[] ENTERTAINMENT_ICON = {"home_amuse", "icon_click"};
        public static final String[] MOBILE_GAMES_SECTION_MORE = {"home_mgame", "section_more"};
        public static final String[] ENTERTAINMENT_SECTION_MORE = {"home_amuse", "section_more"};
        public static final String[] MOBILE_GAMES_ROOM_CLICK = {"home_mgame", "room_click"};
        public static final String[] ENTERTAINMENT_ROOM_CLICK = {"home_amuse", "room_click"};
        public static final String[] sportsListAll = {"home_sports", "list_all"};
        public static final String[] sportsList = {"home_sports", "room_click"};
        public static final String[] recommendMatch = {"home_sports", "rec_match"};
        public static final String[] ANCHOR_CLICK = {"home_sports", "anchor_click"};
        public static final String[] SPORTS_TAB_CLICK = {"home_sports", "sports_tab"};
        /** The search screen's recommended rooms: previewed on scroll, previewed off Wi-Fi, opened, followed. */
        public static final String[] ITEM_CLICK = {"search", "auto_play"};
        public static final String[] ITEM_CLICK_OFFLINE = {"search", "mobile_play"};
        public static final String[] ITEM_PLAY = {"search", "room_click"};
        public static final String[] ITEM_STATUS = {"search", "follow"};
        public static final String[] SEND_GIFT = {"user_card", "send_gift"};
        public static final String[] REPORT_USER = {"user_card", "report_user"};
    }

    /** Page and key of the camera live start page's title field. */
    public static final class Page {
        public static final String[] LIVE_TITLE = {"broadcast", "live_title"};
    }

    /** Page and key of the camera live start page's buttons. */
    public static final class Button {
        public static final String[] CONFIRM_BROADCAST = {"broadcast", "confirm_broadcast"};
    }

    /** Page names of screens whose reports take the page as key. */
    public static final class Pages {
        public static final String[] SPORT_SCHEDULE = {"sports_schedule", "tab_click"};
    }

    /** Page and key of a tap on the user-centre tab, in that order. */
    public static final class PERSONAL_PAGE {
        public static final String[] LOGIN = {"uc", "login"};
        public static final String[] SETTING = {"uc", "setting"};
        public static final String[] WATCH_RECORD = {"uc", "watch_record"};
        public static final String[] CLICK = {"uc", "click"};
        public static final String[] SUBSCRIPTION = {"uc", "subscription"};
        public static final String[] MESSAGE = {"uc", "message"};
        public static final String[] PERSONAL_INFO = {"uc", "personal_info"};
        public static final String[] SIGN_UP = {"uc", "sign_up"};
        public static final String[] NOBLE = {"uc", "noble"};
        public static final String[] MY_GRADE = {"uc", "my_grade"};
        public static final String[] PLAY_BACK = {"uc", "play_back"};
        public static final String[] GAME_CENTER = {"uc", "game_center"};
        public static final String[] PLAY_ALARM = {"uc", "play_alarm"};
        public static final String[] MY_PACKAGE = {"uc", "my_package"};
        public static final String[] STEALTH_SWITCH = {"uc", "stealth_switch"};
    }

    /** Page and key of the recharge tab's reports; PAY_AMOUNT's key takes the amount (%s). */
    public static final class Recharge {
        public static final String[] ALIPAY = {"recharge", "alipay"};
        public static final String[] WECHAT = {"recharge", "wechat"};
        public static final String[] SUNING = {"recharge", "suning"};
        public static final String[] SWITCH_ACCOUNT = {"recharge", "switch_account"};
        public static final String[] PAY_AMOUNT = {"recharge", "pay_amount_%s"};
        public static final String[] PAY_NOW = {"recharge", "pay_now"};
    }

    /** Page and key of the new-user gift pack's reports. */
    public static final class VIP {
        public static final String[] ENTRY = {"vip", "entry"};
    }

    /** Page and key of the broadcast entry's reports. */
    public static final class BROADCAST {
        public static final String[] OPEN = {"broadcast", "open"};
        public static final String[] CHOOSE_TYPE = {"broadcast", "choose_type"};
    }

    /** Page and key of a click on a discover page, in that order. */
    public static final class ClickReporterConfig {
        public static final String[] NEARBY = {"faxian_nearby", "click"};
        public static final String[] HOT = {"faxian_hot", "click"};
        public static final String[] NEWEST = {"faxian_newest", "click"};
        public static final String[] HOT_ITEM = {"faxian_hot", "item_click"};
        public static final String[] lbsTabNames = {"faxian_nearby", "show"};
        public static final String[] lbsClickEvent = {"faxian_nearby", "item_click"};
        public static final String[] newestTabNames = {"faxian_newest", "show"};
        public static final String[] newestClickEvent = {"faxian_newest", "item_click"};
    }

    /** Builds the JSON value of a report. */
    public static class ReportParams {
        private final JSONObject json = new JSONObject();

        public ReportParams put(String key, Object value) {
            try {
                json.put(key, value);
            } catch (JSONException e) {
                LogUtil2.error(e);
            }
            return this;
        }

        public JSONObject build() {
            return json;
        }
    }

    public static void report(String value) {
        report("app", "event", value);
    }

    public static void report(String page, String tag, String value) {
        LogUtil2.debug("report " + page + " " + tag + " " + value);
    }

    /** The replay list's reports name the page, then the keys (page, key). */
    public static void report(String page, String[] tags, String value) {
        trackEvent(page, tags, value);
    }

    public static void report(String[] keys, String value) {
        reportKeys(keys, value);
    }

    /**
     * keys holds page then key; an empty array reports nothing.
     */
    public static void reportKeys(String[] keys, String value) {
        if (keys == null || keys.length < 2) return;
        report(keys[0], keys[1], value);
    }

    /** A match's host followed (1) or unfollowed (0) from its room roomId's match row. */
    public static void reportFollowClick(String roomId, int follow) {
        report("sports_schedule", "follow", "{\"room_id\":\"" + roomId + "\",\"type\":" + follow + "}");
    }

    /** A match reserved (1) or cancelled (0) in the room roomId. */
    public static void reportSubscribe(String roomId, int subscribe) {
        report("home_sports", "subscribe", "{\"room_id\":\"" + roomId + "\",\"type\":" + subscribe + "}");
    }

    /** A room of a category list (gameId) tapped; value holds where (JSON). */
    public static void reportItemClick(String value, String gameId) {
        report("cat_" + gameId + "_list", "item_click", value);
    }

    public static void reportClick(String[] keys, String value) {
        reportKeys(keys, value);
    }

    public static void trackEvent(String page, String key, String value) {
        report(page, key, value);
    }

    /** A report on the page named page, under the key of keys (page, key). */
    public static void trackEvent(String page, String[] keys, String value) {
        if (keys == null || keys.length < 2) return;
        report(page, keys[1], value);
    }

    /** A tap in the space of the user userId; value holds its label (JSON). */
    public static void trackZoneEvent(String userId, String value) {
        report("uc_zone_" + userId, "click", value);
    }

    /** A tap in the space of the user userId, reported from its header. */
    public static void reportEvent(String userId, String value) {
        trackZoneEvent(userId, value);
    }

    public static void trackEvent(String[] keys, String value) {
        reportKeys(keys, value);
    }

    public static void trackClick(String[] keys, String value) {
        reportKeys(keys, value);
    }

    public static void track(String event, String... values) {
        report("track", event, values == null ? "" : String.join(",", values));
    }

    public static void trackPage(String page) {
        report(page, "page_view", "");
    }

    public static void onPageResume(String page) {
        trackPage(page);
    }

    public static void onPageStart(String page) {
        UmengAnalytics.onEventStart(page);
    }

    public static void onPageEnd(String page) {
        UmengAnalytics.onEventEnd(page);
    }

    /** The player's "block animation effects" switch. */
    public static void onAnimationBlocked(boolean blocked) {
        report("live_room", "animation_blocked", String.valueOf(blocked));
    }

    public static void reportDownloadGuideShown(String imageUrl) {
        report("guide_download", "show", imageUrl);
    }

    public static void reportDownloadGuideStart() {
        report("guide_download", "start", "");
    }

    public static void reportGoldClick(String tab) {
        report(tab, "gold_click", "");
    }

    public static void reportRewardShow(String url) {
        report("app_reward", "show", url);
    }

    public static void reportRewardClick(String url) {
        report("app_reward", "click", url);
    }

    /** The value of a list-item report: the room and its place in the list. */
    public static String buildRoomParams(String roomId, int position) {
        return new ReportParams().put("roomid", roomId).put("pos", position).build().toString();
    }

    public static String buildParams(String roomId, int position) {
        return buildRoomParams(roomId, position);
    }

    /** A click on the entertainment tab: keys (page, key) and its params. */
    public static void reportEntertainment(String[] keys, String value) {
        reportKeys(keys, value);
    }

    /** A click on the mobile games tab: keys (page, key) and its params. */
    public static void reportMobileGames(String[] keys, String value) {
        reportKeys(keys, value);
    }

    /** Page and key of a tap on a search result (host, room, pretty number, recommended room). */
    public static final class eventTypes {
        public static final String[] hostEvent = {"search_res", "click"};
    }

    /** A state shown by a row (JSON value), under keys (page, key). */
    public static void reportStatus(String[] keys, String value) {
        reportKeys(keys, value);
    }

    /** The names of the network kinds a video was played on. */
    public static final class eventNames {
        public static final String wifi = "play_wifi";
        public static final String mobile = "play_mobile";
    }

    /** A video played on the network kind event: params (JSON). */
    public static void reportNetworkEvent(String event, String params) {
        report("network", event, params);
    }

    /** The ad video of section index played (play true) or paused by the user; type 1 = the home foot's. */
    public static void reportAdVideoPlay(int index, int type, boolean play) {
        report("ad_video", play ? "play" : "pause", new ReportParams().put("index", index).put("type", type)
                .build().toString());
    }

    /** An ad shown (click false) or tapped (click true) at position on the page named tag. */
    public static void trackAdClick(int position, com.selterel.basedomain.entity.clean.Advert advert, String tag, boolean click) {
        if (advert == null) return;
        report(String.valueOf(tag), click ? "ad_click" : "ad_show", new ReportParams().put("pos", position)
                .put("id", advert.getId()).build().toString());
    }

    /** The video advert aid shown over the room roomId's player, tapped, or closed before its end. */
    public static void reportAdvertShow(int roomId, int aid) {
        report("video_advert", "show", new ReportParams().put("room_id", roomId).put("aid", aid).build().toString());
    }

    public static void reportAdvertClick(int roomId, int aid) {
        report("video_advert", "click", new ReportParams().put("room_id", roomId).put("aid", aid).build().toString());
    }

    public static void reportAdvertClose(int roomId, int aid) {
        report("video_advert", "close", new ReportParams().put("room_id", roomId).put("aid", aid).build().toString());
    }

    /** A room's guard list opened from its rank strip, by the room id. */
    public static void reportGuardDialogShow(String roomId) {
        report("room", "guard_dialog_show", roomId);
    }

    /** A banner shown (click false) or tapped (click true) on the page named tag. */
    public static void reportBanner(int position, com.selterel.basedomain.entity.clean.Banner banner, String tag, boolean click) {
        if (banner == null) return;
        report(String.valueOf(tag), click ? "banner_click" : "banner_show", new ReportParams().put("pos", position)
                .put("id", banner.getId()).put("gameid", banner.getGameId()).build().toString());
    }

    /** A label tab of a stream list chosen: ext (JSON), the list it shows and the label's name. */
    public static void reportTabClick(String ext, String target, String name) {
        report("stream_list", "tab_click", new ReportParams().put("ext", ext).put("target", target)
                .put("name", name).build().toString());
    }

    /** A stream of a category's list opened: ext (JSON) and the category. */
    public static void reportStreamClick(String ext, String gameId) {
        report("stream_list", "stream_click", new ReportParams().put("ext", ext).put("cat_id", gameId)
                .build().toString());
    }

    public static void reportEvent(String[] keys, String value) {
        reportKeys(keys, value);
    }

    /** The birthday task button of a room tapped. */
    public static void reportBirthClick(int roomId) {
        report("room_" + roomId, "birth_click", "");
    }

    /** The birthday task button of a room shown. */
    public static void reportBirthShow(int roomId) {
        report("room_" + roomId, "birth_show", "");
    }

    /** A notice shown (click false) or tapped (click true) on the page named tag. */
    public static void reportBanner(int position, com.selterel.basedomain.entity.clean.NoticeInfo.Items notice, String tag, boolean click) {
        if (notice == null) return;
        report(String.valueOf(tag), click ? "banner_click" : "banner_show", new ReportParams().put("pos", position)
                .put("id", notice.id).put("title", notice.title).build().toString());
    }

    /** What a room control reports when it is used. */
    public static final class EventCode {
        public static final String CAKE_NOW = "cake_now";
        public static final String EMOJI_CLICK = "emoji_click";
        public static final String SEND_CLICK = "send_click";
        public static final String LIVE_ZOOM = "live_zoom";
        public static final String LIVE_BACK = "live_back";
        public static final String LIVE_RELOAD = "live_reload";
        public static final String PROJECT_SCREEN = "project_screen";
        public static final String SPORT_ZOOM = "sport_zoom";
        public static final String SPORT_BACK = "sport_back";
        public static final String SPORT_RELOAD = "sport_reload";
        public static final String GIFT_ZONE_CLICK = "gift_zone_click";
        public static final String SPORT_GIFT_CLICK = "sport_gift_click";
        public static final String TAB_FIRST_SELECTED = "tab_first_selected";
        public static final String RANK_TAB_SELECT = "rank_tab_select";
        public static final String TAB_SELECTED = "tab_selected";
        public static final String TAB_SECOND_SELECTED = "tab_second_selected";
        public static final String TAB_THIRD_SELECTED = "tab_third_selected";
        public static final String MSG = "msg";
        public static final String MSG_CLICK = "msg_click";
        public static final String LIVE_ROOM_LIST_ITEM = "live_room_list_item";
        public static final String SPORT_ROOM_LIST_ITEM = "sport_room_list_item";
        public static final String BARRAGE_LOCATION = "barrage_location";
        public static final String SPORTS_RELOAD = "sports_reload";
        public static final String SPORTS_CHAT_LIST = "sports_chat_list";
        public static final String LIVE_PLAY_PAUSE = "live_play_pause";
        public static final String SPORTS_PLAY_PAUSE = "sports_play_pause";
        public static final String LIVE_BARRAGE = "live_barrage";
        public static final String SPORTS_BARRAGE = "sports_barrage";
        public static final String LIVE_HOT_WORD = "live_hot_word";
        public static final String SPORTS_HOT_WORD = "sports_hot_word";
        public static final String PLAYER_SET = "player_set";
        public static final String PLAYER_SET_SPORT = "player_set_sport";
        // the room's gift panel: gifts sent and picked, recharge opened, combo sends and the combo button,
        // in a vertical, horizontal or web (H5) room
        public static final String VERTICAL_GIFT_SEND = "vertical_gift_send";
        public static final String VERTICAL_GIFT_SELECT = "vertical_gift_select";
        public static final String VERTICAL_RECHARGE = "vertical_recharge";
        public static final String VERTICAL_COMBO_SEND = "vertical_combo_send";
        public static final String VERTICAL_COMBO_CLICK = "vertical_combo_click";
        public static final String HORIZONTAL_GIFT_SEND = "horizontal_gift_send";
        public static final String HORIZONTAL_GIFT_SELECT = "horizontal_gift_select";
        public static final String HORIZONTAL_RECHARGE = "horizontal_recharge";
        public static final String HORIZONTAL_COMBO_SEND = "horizontal_combo_send";
        public static final String HORIZONTAL_COMBO_CLICK = "horizontal_combo_click";
        public static final String H5_GIFT_SEND = "h5_gift_send";
        public static final String H5_GIFT_SELECT = "h5_gift_select";
        public static final String H5_RECHARGE = "h5_recharge";
    }

    /** A control of a live room's player used: the room and the event code. */
    public static void reportLive(int roomId, String eventCode) {
        report("live_room_" + roomId, eventCode, "");
    }

    /** A control of a sports room's player used: the room and the event code. */
    public static void reportSport(int roomId, String eventCode) {
        report("sport_room_" + roomId, eventCode, "");
    }

    /** The activity centre opened from a room's bottom bar. */
    public static void logRoomClick(String roomId) {
        report("room_" + roomId, "activity_center", "");
    }

    /** An activity of the activity centre tapped: its id and row. */
    public static void onActivityItemClick(String id, int position) {
        report("uc_events", "item_click", buildParams(id, position));
    }

    /** A control of a room used: the room and the event code. */
    public static void sendEvent(int roomId, String eventCode) {
        report("room_" + roomId, eventCode, "");
    }

    /** The room tip that a birthday task is achieved was shown. */
    public static void reportBirthdayAchievedTipShown(int roomId) {
        report("room_" + roomId, "birth_achieved_tip_show", "");
    }

    /** The room tip that a birthday task is almost achieved was shown. */
    public static void reportBirthdayAlmostTipShown(int roomId) {
        report("room_" + roomId, "birth_almost_tip_show", "");
    }

    public static void reportBirthdayAchievedTipClick(int roomId) {
        report("room_" + roomId, "birth_achieved_tip_click", "");
    }

    public static void reportBirthdayAlmostTipClick(int roomId) {
        report("room_" + roomId, "birth_almost_tip_click", "");
    }

    /** The challenge tip of a room tapped, leading to the room where the challenge is (lastRoomId). */
    public static void reportChallengeTipClick(int roomId, int lastRoomId) {
        report("room_" + roomId, "challenge_tip_click", new ReportParams().put("target", lastRoomId).build().toString());
    }

    /** A report whose value is "name:value" pairs joined by commas. */
    public static void reportExtra(String[] keys, String extra) {
        reportKeys(keys, extra);
    }

    public static void reportEvent(String page, String key, String value) {
        report(page, key, value);
    }

    /** A room entered from a list of rooms. */
    public static void reportRoomEnter(int roomId) {
        report("room", "enter", new ReportParams().put("roomid", roomId).build().toString());
    }

    public static void reportGiftExchange() {
        report("uc", "gift_exchange", "");
    }

    public static void reportCertification() {
        report("uc", "certification", "");
    }

    public static void logEvent(String page, String key, String value) {
        report(page, key, value);
    }

    /** The room's wish dialog showed the wish at wishPosition. */
    public static void trackWishShown(int wishPosition) {
        report("live_room", "wish_show", String.valueOf(wishPosition));
    }

    /** A control of the live room used (the room screen's names for reportLive). */
    public static void reportEvent(int roomId, String eventCode) {
        reportLive(roomId, eventCode);
    }

    public static void reportEvent(int roomId, String eventCode, String extra) {
        report("live_room_" + roomId, eventCode, extra);
    }

    public static void reportSportEvent(int roomId, String eventCode) {
        reportSport(roomId, eventCode);
    }

    /** The room's wish card was shown. */
    public static void reportWishShow(int roomId) {
        report("room_" + roomId, "wish_show", "");
    }

    /** The room's dragon egg (the level-up entry) was shown, tapped or closed. */
    public static void trackEggShow(int roomId) {
        report("room_" + roomId, "dragon_egg_show", "");
    }

    public static void trackEggClick(int roomId) {
        report("room_" + roomId, "dragon_egg_click", "");
    }

    public static void trackEggClose(int roomId) {
        report("room_" + roomId, "dragon_egg_close", "");
    }

    /** The room's activity centre was opened. */
    public static void trackRoom(String roomId) {
        report("room_" + roomId, "activity_center", "");
    }

    // ---- the share sheet
    /** Event keys of a share from a room: the window room, the full-screen room and the sui-pai/show room. */
    public static final class Event {
        public static final String LIVE_WINDOW_SHARE = "live_window_share";
        public static final String LIVE_FULL_SHARE = "live_full_share";
        public static final String SUI_PAI_SHARE = "sui_pai_share";
    }

    /** Page and key of a click in the share sheet. */
    public static final class ClickEvent {
        public static final String[] CHANGE_TITLE = {"share", "change_title"};
    }

    /** A click of the share sheet with the room it came from. */
    public static void report(String roomId, String[] keys) {
        report(keys, new ReportParams().put("roomid", roomId).build().toString());
    }

    public static void reportScreenshotClick(int roomId) {
        report("room_" + roomId, "screenshot_click", "");
    }

    public static void reportScreenshotShare(int roomId) {
        report("room_" + roomId, "screenshot_share", "");
    }

    public static void reportWindowRoomShareClick(int roomId, String event, String extra) {
        report("live_window_room_" + roomId, event, extra);
    }

    public static void reportFullRoomShareClick(int roomId, String event, String extra) {
        report("live_full_room_" + roomId, event, extra);
    }

    public static void reportSuiPaiRoomShareClick(int roomId, String event, String extra) {
        report("sui_pai_room_" + roomId, event, extra);
    }

    /** A share done from the page, to the platform. */
    public static void reportSharePlatform(String page, String platform) {
        report(page, "share_platform", new ReportParams().put("platform", platform).build().toString());
    }

    /** An inbox share: the platform when it went through, null when it failed. */
    public static void reportInboxShare(String platform) {
        report("inbox", "share", new ReportParams().put("platform", platform == null ? "" : platform)
                .put("result", platform == null ? 0 : 1).build().toString());
    }

    /** A share's outcome: 1 done, -1 canceled, 0 failed. */
    public static void reportShareResult(int roomId, String channel, int result) {
        report("room_" + roomId, "share_result", new ReportParams().put("channel", channel).put("result", result).build().toString());
    }

    // ---- the room's full-screen player controls
    /** A control of a live room's full-screen player used: the room, the event code and its details. */
    public static void reportLiveRoom(int roomId, String eventCode, String params) {
        report("live_full_room_" + roomId, eventCode, params);
    }

    /** A control of a sports room's full-screen player used: the room, the event code and its details. */
    public static void reportSportRoom(int roomId, String eventCode, String params) {
        report("sport_full_room_" + roomId, eventCode, params);
    }

    /** A setting of a room's full-screen player changed: the room, the event code and its details. */
    public static void trackEvent(int roomId, String eventCode, String params) {
        report("full_room_" + roomId, eventCode, params);
    }

    /** Page and key of the settings screen's reports. */
    public static final class SettingEvent {
        public static final String[] MODE_HIGHER = {"setting", "mode_higher"};
        public static final String[] MODE_MIDDLE = {"setting", "mode_middle"};
        public static final String[] CHECK_VERSION = {"setting", "check_version"};
        public static final String[] FEEDBACK = {"setting", "feedback"};
    }

    /** A control of a live room's full-screen bottom bar used: the room and the event code. */
    public static void reportLiveRoom(int roomId, String eventCode) {
        reportLiveRoom(roomId, eventCode, "");
    }

    /** A control of a sports room's full-screen bottom bar used: the room and the event code. */
    public static void reportSportRoom(int roomId, String eventCode) {
        reportSportRoom(roomId, eventCode, "");
    }

    public static void reportSettingEvent(String[] keys, String value) {
        reportKeys(keys, value);
    }

    /** The room's activity centre opened from the full-screen bottom bar. */
    public static void reportActivityCenter(String roomId) {
        report("room_" + roomId, "activity_center", "");
    }

    /** A control of the gift panel of a vertical room used: the room, the event code and what (room, item, count). */
    public static void reportVerticalRoom(int roomId, String eventCode, String value) {
        report("vertical_room_" + roomId, eventCode, value);
    }

    public static void reportVerticalRoom(int roomId, String eventCode) {
        reportVerticalRoom(roomId, eventCode, "");
    }

    /** A control of the gift panel of a horizontal room used: the room, the event code and what. */
    public static void reportHorizontalRoom(int roomId, String eventCode, String value) {
        report("horizontal_room_" + roomId, eventCode, value);
    }

    public static void reportHorizontalRoom(int roomId, String eventCode) {
        reportHorizontalRoom(roomId, eventCode, "");
    }

    /** A control of the gift panel of a web (H5) room used: the room, the event code and what. */
    public static void reportH5Room(int roomId, String eventCode, String value) {
        report("h5_room_" + roomId, eventCode, value);
    }

    public static void reportH5Room(int roomId, String eventCode) {
        reportH5Room(roomId, eventCode, "");
    }

    /** An upgrade gift sent in the room: "1" when the send went through, "0" when it failed. */
    public static void reportUpgradeGift(int roomId, String result) {
        report("room_" + roomId, "upgrade_gift", result);
    }

    /** The room's task pane opened. */
    public static void reportRoomTask(String roomId) {
        report("room_" + roomId, "room_task", "");
    }

    /** A draw's info shown in the room: on the draw's start (true) or from its entrance (false). */
    public static void reportLotteryShow(int roomId, boolean fromStart) {
        report("room_" + roomId, "lottery_show", fromStart ? "start" : "entrance");
    }

    /** The host followed from a draw's info, shown on the draw's start (true) or from its entrance (false). */
    public static void reportFollowClick(int roomId, boolean fromStart) {
        report("room_" + roomId, "lottery_follow", fromStart ? "start" : "entrance");
    }

    /** The result of an application to sign as a host (value: its status, JSON). */
    public static void reportApplyResult(String[] keys, String value) {
        reportKeys(keys, value);
    }

    /** The personal details submitted before the identity check (value: its result, JSON). */
    public static void reportPersonalDetail(String[] keys, String value) {
        reportKeys(keys, value);
    }

    public static void trackAction(String[] keys, String value) {
        reportKeys(keys, value);
    }

    public static void trackEvent(String event) {
        report("track", event, "");
    }

    public static void reportEvent(String event) {
        report("track", event, "");
    }

    /** The ID photo upload was left at step (1-3): stopped, or the user chose to complete it. */
    public static void reportUploadCancel(int step, boolean complete, int rid) {
        report("idPhoto_upload", complete ? "complete" : "stop", "{\"step\":\"" + step + "\",\"rid\":\"" + rid + "\"}");
    }

    // ---- the screen-capture live's events ----

    public static final class LiveTitle {
        public static final String[] CLICK = {"record_start", "title_click"};
    }

    public static final class RecordEvents {
        public static final String[] CONFIRM_BROADCAST = {"record_start", "confirm_broadcast"};
        public static final String[] START_RECORD = {"record_start", "start_record"};
    }

    public static final class EventType {
        public static final String[] CAPTURE = {"record", "capture"};
    }

    /** The activity centre opened from a push screen (room). */
    public static void trackActivityEntry(String roomId) {
        trackClick(new String[]{"record", "activity_center"}, "room:" + roomId);
    }

    // ---- the sports room's dialogs ----

    /** The sports room's quiz tab opened: the room. */
    public static void reportTabClick(int roomId) {
        report("sport_room_" + roomId, "quiz_tab_click", "");
    }

    /** The sports room's support-team dialog: the room, the club picked (-1 when closed) and the choice (0 closed, 1 club A, 2 club B). */
    public static void reportSupportTeam(String roomId, String clubId, int choice) {
        report("sport_room_" + roomId, "support_team", new ReportParams().put("club", clubId).put("choice", choice).build().toString());
    }

    /** A sports room's dialog closed without its action: the room, the club (-1 for none) and the choice. */
    public static void reportRoomClose(String roomId, String clubId, int choice) {
        report("sport_room_" + roomId, "dialog_close", new ReportParams().put("club", clubId).put("choice", choice).build().toString());
    }

    /** The level-up dialog's upgrade button tapped in the room roomId. */
    public static void reportUpgradeClick(int roomId) {
        report("room_upgrade", "click", "{\"room_id\":" + roomId + "}");
    }

    /** The level-up dialog's gift confirmation cancelled in the room roomId. */
    public static void reportUpgradeCancel(int roomId) {
        report("room_upgrade", "cancel", "{\"room_id\":" + roomId + "}");
    }

    /** The mission list's reports: a basic mission's tap (parallel to basic_mission_array), a game picked in a mission. */
    public static final class missionKeys {
        public static final String[][] basicKeys = {{"my_mission", "basic_mission"}};
        public static final String[] selectKey = {"my_mission", "select_game"};
    }
}
