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
        public static final String FORCE_EXPOSE = "force_expose";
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

    public static void reportClick(String[] keys, String value) {
        reportKeys(keys, value);
    }

    public static void trackEvent(String page, String key, String value) {
        report(page, key, value);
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
}
