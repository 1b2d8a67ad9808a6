/*
 * Holds string keys that label kinds of live-room chat and room messages. They cover public and
 * private chat, headlines, gifts and songs, moderation, envelopes, birthday and task progress,
 * room and stream changes, PK, interaction invites and notices. The class has only static final
 * fields, and being final it cannot be subclassed.
 */
package com.selviren.liveroom.chat.constant;

/**
 * No two constants share a value, as checked across every field, so a type string maps to at most
 * one constant. New values must stay distinct for that to hold.
 */
public final class ChatType {


    /**
     * Most values use a lower-case "type_" prefix that mirrors the field name, but that is not a
     * rule to rely on, as the exceptions below show.
     */
    public static final String TYPE_CHAT_PUBLIC = "type_chat_public";
    public static final String TYPE_CHAT_BARRAGE = "type_chat_barrage";

    public static final String TYPE_CHAT_PRIVATE = "type_chat_private";
    public static final String TYPE_CHAT_PUBLIC_TO = "type_chat_public_to";

    public static final String TYPE_CHAT_HEADLINE = "type_chat_headline";

    public static final String TYPE_CHAT_BUY_VEHICLE_HEADLINE = "type_chat_buy_vehicle_headline";

    public static final String TYPE_CHAT_ROLL_VIP_HEADLINE = "type_chat_roll_vip_headline";

    public static final String TYPE_CHAT_HORN = "type_horn_msg";

    public static final String TYPE_CHAT_GIFT = "type_chat_gift";

    /**
     * The value does not echo the field name, so song messages must be matched through this
     * constant rather than a string guessed from its name.
     */
    public static final String TYPE_CHAT_SONG_MSG = "yoyo_choose_song";

    public static final String TYPE_CHAT_TOGGLE_MANAGER = "type_chat_toggle_manager";

    public static final String TYPE_CHAT_TOGGLE_BLOCK = "type_chat_toggle_block";

    public static final String TYPE_CHAT_KICK = "type_chat_kick";

    public static final String TYPE_SHIELD_BARRAGE = "shieldbarrage";

    public static final String TYPE_KICK = "type_kick";

    public static final String TYPE_EACH_KICK = "type_each_kick";

    public static final String TYPE_CHAT_FOLLOW = "type_chat_follow";

    public static final String TYPE_RECE_ENVELOPE = "type_rece_envelope";

    public static final String TYPE_BIRTHDAY_PROGRESS = "type_birthday_progress";

    public static final String TYPE_BIRTHDAY_ACHIEVED = "type_birthday_achieved";

    public static final String TYPE_BIRTHDAY_ALMOST = "type_birthday_almost";

    /**
     * Task progress, achieved and open-box values use a bare "mh-" prefix, while TYPE_TASK_ALMOST
     * embeds "mh-almost" in a longer "type_room_task_" string. The four task values therefore
     * share no single prefix.
     */
    public static final String TYPE_TASK_PROGRESS = "mh-step";

    public static final String TYPE_TASK_ALMOST = "type_room_task_mh-almost";

    public static final String TYPE_TASK_ACHIEVED = "mh-achieved";

    public static final String TYPE_TASK_OPEN_BOX = "mh-openbox";

    public static final String TYPE_NOBLE_DRAGON = "type_noble_dragon";

    public static final String TYPE_GET_NEW_RED_ENVELOPE = "type_get_new_red_envelope";

    public static final String TYPE_NOBLE_HEADLINE = "type_noble_headline";

    public static final String TYPE_ROOM_NEWGUARD = "type_room_new_guard";

    public static final String TYPE_ROOM_STREM_CHANGED = "type_room_stream_changed";

    public static final String TYPE_ROOM_CHANGED = "type_room_changed";

    public static final String TYPE_ROOM_CHANGED_START = "type_room_changed_start";

    public static final String TYPE_ROOM_CHANGED_END = "type_room_changed_end";

    public static final String TYPE_PK_ALL_READY = "type_pk_all_ready";

    public static final String TYPE_STREAM_XP2P = "type_stream_xp2p";

    public static final String TYPE_PK_START = "type_pk_start";

    public static final String TYPE_WEEKSTAR_GET = "type_weekstar_get";

    public static final String TYPE_RANK_LIST_WS_UPDATE = "type_rank_list_ws_update";

    /**
     * Bare value without the "type_" prefix, unlike TYPE_PK_START and TYPE_PK_ALL_READY.
     */
    public static final String TYPE_PK_DISCONTINUE = "pkdiscontinue";

    public static final String TYPE_SELTEREL_CHAT = "type_selterel_chat";

    public static final String TYPE_USER_GRADE_NOTICE = "type_user_grade_notice";

    public static final String TYPE_LINK_TIMEOUT = "type_link_timeout";

    public static final String TYPE_SELTEREL_PRIVATE_CHAT = "type_selterel_private_chat";

    public static final String TYPE_CHAT_ENTER_ROOM = "type_chat_enter_room";

    public static final String TYPE_ROOM_CONTRI_FIRST = "type_room_contri_first";

    public static final String TYPE_INTERACTIVE_CHANGE = "type_interactive_change";

    /**
     * The two car constants carry no "type_" prefix in either name or value.
     */
    public static final String CAR_USER_LEAVE = "car_user_leave";

    public static final String CAR_USER_ENTER = "car_user_enter";

    public static final String TYPE_PK_FRIEND_INVITE = "type_pk_friend_invite";

    public static final String TYPE_PK_FRIEND_INTERECT = "type_pk_friend_interect";

    public static final String TYPE_USER_GRADE_BALANCE_NOTICE = "type_user_grade_balance_notice";

    /**
     * The value's wording differs from the field name, so it must be matched through this
     * constant.
     */
    public static final String TYPE_FACE_INVITE = "type_facetime_invatation";

    public static final String TYPE_FACE_LEAVE = "type_face_leave";

    public static final String TYPE_USER_INVITE = "type_user_invite";

    public static final String TYPE_REFUSE_INTERACTIVE = "type_refuse_interactive";

    public static final String TYPE_ACCEPT_INTERACTIVE = "type_accept_interactive";


    public static final String TYPE_ROOM_NOTIFICATION = "type_room_notification";

    public static final String TYPE_ROOM_ROB_SOFA = "type_room_rob_sofa";


    public static final String TYPE_ROLL_WHEEL = "rollwheel";

    public static final String TYPE_USER_REPEAT = "type_user_repeat";

    public static final String TYPE_ROLLBOX_HEADLINE = "type_rollbox_headline";
    public static final String TYPE_CHAT_MESSAGE_SHARE = "sharemessage";

    /**
     * The only upper-case value: it repeats the field name exactly, so any case-sensitive
     * comparison must use upper case.
     */
    public static final String TYPE_CHAT_ANNOUNCEMENT = "TYPE_CHAT_ANNOUNCEMENT";

    public static final String TYPE_USER_NOTICE_PAY_BACK = "type_user_notice_pay_back";

}
