package com.selterel.tga.net;

/**
 * Extra names the older code puts on the intents it starts. The rooms and videos it opens are the
 * clean screens, so the names are the ones those screens read: the watching room its "roomId" and
 * "coverUrl" (QtLiveActivity), the video screen its "MEDIA_ID".
 */
public class ApiKeys {
    public static final String EXTRA_ROOM_ID = "roomId";
    public static final String CAMERA_ROOM_ID = EXTRA_ROOM_ID;
    /** A room's id as the report screen reads it (ApiConstants.EXTRA_ROOM_ID). */
    public static final String ROOM_ID = ApiConstants.ROOM_ID;
    /** The cache key of the value a camera room's panel shows by its paid-danmu switch. */
    public static final String KEY_SAVED_VALUE = "key_saved_value";
    public static final String EXTRA_PREVIEW = "coverUrl";
    public static final String EXTRA_VIDEO_ID = "MEDIA_ID";
    /** The room a camera video was recorded in. */
    public static final String EXTRA_AST_ID = "ast_id";
    /** The match (and its room) a match push names. */
    public static final String MATCH_ID = "match_id";
    /** A match's room, id and name on the match detail screen (clean MatchDetailActivity's extras). */
    public static final String KEY_MATCH_ROOM_ID = "qtRoomId";
    public static final String KEY_MATCH_ID = MATCH_ID;
    public static final String KEY_MATCH_NAME = "qtName";
    /** A room's live source and stream kind in the older room lists. */
    public static final String LIVE_SOURCE = "live_source";
    public static final String LIVE_STREAM = "live_stream";
    /** Where a video was opened from, and the search's keyword when from a search. */
    public static final String KEY_FROM = "from";
    public static final String KEY_SEARCH_KEY = "search_key";
    /** The count of new notices kept in the preferences. */
    public static final String NEW_NOTICE_NUM = "new_notice_num";
    /** The count of unread private messages kept in the preferences. */
    public static final String UNREAD_MESSAGE_NUM = "unread_message_num";
}
