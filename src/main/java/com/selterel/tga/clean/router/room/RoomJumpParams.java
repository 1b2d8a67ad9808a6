package com.selterel.tga.clean.router.room;

import android.app.Activity;
import android.content.Context;

/**
 * What a tap asks the app to open (a page by url or a room), and what to report about it.
 */
public class RoomJumpParams {

    public Context context;
    public String url;
    public String id;
    public String action;
    public boolean skipLanding;
    public String uuid;
    public String roomId;
    public String domain;
    public boolean feed;
    public int roomType;
    public String extraId;
    public String gameId;
    public String type;
    public String name;
    public boolean fromRoom;
    public String displayType;
    public String sortBy;
    public EventPayload payload;
    /** The page the jump starts from (reported with it). */
    public String page;
    /** Open the room even when the app is already showing one. */
    public boolean forceJump;
    public boolean newTask;
    public String extra;

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setForceJump(boolean forceJump) {
        this.forceJump = forceJump;
    }

    public static class AnalyticsEventBuilder {
        private final RoomJumpParams params = new RoomJumpParams();

        public AnalyticsEventBuilder setContext(Context context) {
            params.context = context;
            return this;
        }

        public AnalyticsEventBuilder setActivity(Activity activity) {
            params.context = activity;
            return this;
        }

        public AnalyticsEventBuilder setUrl(String url) {
            params.url = url;
            return this;
        }

        public AnalyticsEventBuilder setTargetUrl(String url) {
            return setUrl(url);
        }

        public AnalyticsEventBuilder setId(String id) {
            params.id = id;
            return this;
        }

        public AnalyticsEventBuilder setAdId(String adId) {
            return setId(adId);
        }

        public AnalyticsEventBuilder setAction(String action) {
            params.action = action;
            return this;
        }

        public AnalyticsEventBuilder setSkipLanding(boolean skipLanding) {
            params.skipLanding = skipLanding;
            return this;
        }

        public AnalyticsEventBuilder setUuid(String uuid) {
            params.uuid = uuid;
            return this;
        }

        public AnalyticsEventBuilder setRoomId(String roomId) {
            params.roomId = roomId;
            return this;
        }

        public AnalyticsEventBuilder setDomain(String domain) {
            params.domain = domain;
            return this;
        }

        public AnalyticsEventBuilder setFeed(boolean feed) {
            params.feed = feed;
            return this;
        }

        public AnalyticsEventBuilder setRoomType(int roomType) {
            params.roomType = roomType;
            return this;
        }

        public AnalyticsEventBuilder setExtraId(String extraId) {
            params.extraId = extraId;
            return this;
        }

        public AnalyticsEventBuilder setNewTask(boolean newTask) {
            params.newTask = newTask;
            return this;
        }

        /** The entry's place in its list. */
        public AnalyticsEventBuilder setIndex(String index) {
            return setExtraId(index);
        }

        public AnalyticsEventBuilder setExtra(String extra) {
            params.extra = extra;
            return this;
        }

        public AnalyticsEventBuilder setGameId(String gameId) {
            params.gameId = gameId;
            return this;
        }

        /** What kind of thing the target is (a room, a page, a list ...), as the server names it. */
        public AnalyticsEventBuilder setType(String type) {
            params.type = type;
            return this;
        }

        public AnalyticsEventBuilder setSource(String type) {
            return setType(type);
        }

        /** The room id or address to open. */
        public AnalyticsEventBuilder setTarget(String target) {
            params.roomId = target;
            if (target != null && target.contains("://")) params.url = target;
            return this;
        }

        public AnalyticsEventBuilder setName(String name) {
            params.name = name;
            return this;
        }

        public AnalyticsEventBuilder setDisplayType(String displayType) {
            params.displayType = displayType;
            return this;
        }

        public AnalyticsEventBuilder setSortBy(String sortBy) {
            params.sortBy = sortBy;
            return this;
        }

        public AnalyticsEventBuilder setPage(String page) {
            params.page = page;
            return this;
        }

        public AnalyticsEventBuilder setPayload(EventPayload payload) {
            params.payload = payload;
            return this;
        }

        public AnalyticsEventBuilder context(Context context) {
            return setContext(context);
        }

        public AnalyticsEventBuilder game(String gameId) {
            return setGameId(gameId);
        }

        public AnalyticsEventBuilder gameId(String gameId) {
            return setGameId(gameId);
        }

        public AnalyticsEventBuilder roomId(String roomId) {
            return setRoomId(roomId);
        }

        public AnalyticsEventBuilder type(String type) {
            return setType(type);
        }

        public AnalyticsEventBuilder target(String target) {
            return setTarget(target);
        }

        public AnalyticsEventBuilder id(String id) {
            return setId(id);
        }

        public AnalyticsEventBuilder name(String name) {
            return setName(name);
        }

        public AnalyticsEventBuilder displayType(String displayType) {
            return setDisplayType(displayType);
        }

        public AnalyticsEventBuilder sortBy(String sortBy) {
            return setSortBy(sortBy);
        }

        public AnalyticsEventBuilder payload(EventPayload payload) {
            return setPayload(payload);
        }

        /** The room id or address a notice points at. */
        public AnalyticsEventBuilder setHrefTarget(String hrefTarget) {
            return setTarget(hrefTarget);
        }

        public AnalyticsEventBuilder setHrefType(String hrefType) {
            return setType(hrefType);
        }

        public AnalyticsEventBuilder setTitle(String title) {
            return setName(title);
        }

        /** Whether the tap came from inside a room. */
        public AnalyticsEventBuilder setFromRoom(boolean fromRoom) {
            params.fromRoom = fromRoom;
            return this;
        }

        public RoomJumpParams build() {
            return params;
        }
    }
}
