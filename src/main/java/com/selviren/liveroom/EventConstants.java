/*
 * Defines string keys for live-room events as compile-time constants. Some are grouped into nested
 * interfaces for PK, linked-mic, click and join-room events, and many flat keys sit on the outer
 * class for chat, gifts, cars, guards, admin actions, birthdays, red packets, streaming and room
 * lifecycle. Each field is a static final String set from a literal, so Java inlines the value
 * into every class that reads it, and changing a value needs every user recompiled. String
 * comparison is case-sensitive and goes by content, so the value, not the field name, is what must
 * agree.
 */
package com.selviren.liveroom;

/**
 * Only static members are declared, so every key is read through the class or one of its nested
 * interfaces, for example EventConstants.PkEvent.ACTION_PK_START. Nested interfaces are implicitly
 * static, and their fields are implicitly public static final.
 */
public class EventConstants {
    // 进房业务模块
    public interface JoinRoomEvent {
    }

    // PK模块
    public interface PkEvent {
        /***
         * 拿到了聊天室私聊的某一条消息
         */
        public static final String GET_ONE_NOTIFICATION = "pk_get_one_notification";
        /***
         * 失败的原因是：1.首页恢复了非正常流，2.断网了*/
        public static final String ACTION_PK_DISCONTINUE = "pk_discontinue";
        // 点击PK
        public static final String ACTION_GET_MYPKLIST = "action_get_mypklist";
        //pk主播本人网络异常
        public static final String ACTION_PK_SELF_NET_ERROR = "pk_self_net_error";
        //pk过程中 有一方主播直播结束
        public static final String ACTION_PK_USER_LEAVE = "action_pk_user_leave";
        //pk过程中 pk结束后退出房间
        public static final String ACTION_PK_END_LIVE = "action_pk_end_live";
        // 开始匹配PK对手
        public static final String ACTION_PK_PREPARE = "action_pk_prepare";
        // 匹配到PK对手
        public static final String ACTION_PK_START = "action_pk_start";

        /**
         * Although its name carries no PK prefix, this key belongs to PkEvent, so code outside
         * must reach it as EventConstants.PkEvent.ACTION_SDK_ERROR rather than through the outer
         * class.
         */
        public static final String ACTION_SDK_ERROR = "action_sdk_error";

        /**
         * The prepare key and the load-success key below share the 'action_sdk_' prefix with the
         * error key, yet each is a separate string and matches only itself.
         */
        public static final String ACTION_SDK_PREPARE = "action_sdk_prepare";
        public static final String ACTION_SDK_USER_LOAD_SUCCESS = "action_sdk_user_load_success";


        /**
         * The value has neither a 'pk_' nor an 'action_' prefix despite sitting in PkEvent, and it
         * differs from the outer ROOM_CHAT_SEND_MSG_OK value 'room_chat_send_msg_ok', so the two
         * keys never match each other.
         */
        public static final String CHAT_SEND_OK = "chat_send_ok";
    }

    // 连麦
    public interface LinkedEvent {
        //超时未答复自己的连麦邀请 的通知
        public static final String ACTION_LINKED_TIMEOUT = "action_linked_timeout";
        //观众同意连麦
        public static final String ACTION_LINKED_ACCEPT_INTERACTIVE = "action_linked_accept_interactive";
        //观众拒绝连麦
        public static final String ACTION_LINKED_REFUSED_INTERACTIVE = "action_linked_refused_interactive";
        //主播连麦列表的人变化了
        public static final String ACTION_LINKED_CHANGE_INTERACTIVE_LIST = "action_linked_change_interactive_list";
        //离开连麦
        public static final String ACTION_LINKED_LEAVE_INTERACTIVE = "action_linked_leave_interactive";
        //主动邀请还是被邀请的弹窗
        public static final String ACTION_LINKED_SHOW_INTERACTIVE_LIST = "action_linked_show_interactive_list";
        //展示主播取消连麦弹窗的消息
        public static final String ACTION_LINKED_SHOW_INTERACTIVE_TIP = "action_linked_show_interactive_tip";
        //连麦--有人退房
        public static final String ACTION_USER_LEAVE = "action_user_leave";
        //是否授权连麦权限成功
        public static final String ACTION_LINKED_ACHI_INTERACTIVE_PREMISSION = "action_linked_achi_interactive_premission";
        //主播连麦列表
        public static final String ACTION_HOST_INTERACTLIST = "action_host_interactlist";
    }

    // 点击
    public interface ClickEvent {
        /**
         * 点击礼物
         */
        public static final String ACTION_CLICK_HAND_GIFT = "action_click_hand_gift";
        /**
         * 点击贡献榜
         */
        public static final String ACTION_CLICK_HAND_CONTRIBUTION = "action_click_hand_contribution";
        /**
         * 点击分享
         */
        public static final String ACTION_CLICK_HAND_SHARE = "action_click_hand_share";
        /**
         * 点击PK按钮
         */
        public static final String ACTION_CLICK_HAND_PK = "action_click_hand_pk";
        /**
         * 点击聊天按钮
         */
        public static final String ACTION_CLICK_HAND_CHAT = "action_click_hand_chat";
        /**
         * 点击个人主页 私信
         */
        public static final String ACTION_CLICK_HAND_PRIVATE_CHAT = "action_click_hand_private_chat";
        /**
         * 点击点亮
         */
        public static final String ACTION_CLICK_HAND_STAR = "action_click_hand_star";
        /**
         * 点击守护
         */
        public static final String ACTION_CLICK_HAND_GUARD = "action_click_hand_guard";
        /**
         * 点击骑士
         */
        public static final String ACTION_CLICK_HAND_NOBLE = "action_click_hand_noble";
        /**
         * 点击豪车
         */
        public static final String ACTION_CLICK_HAND_CAR = "action_click_hand_car";
        /**
         * 点击功能
         */
        public static final String ACTION_CLICK_HAND_FUNCTION = "action_click_hand_function";
    }

    /**
     * The request, response and update for the sofa list are three distinct keys sharing the
     * 'action_get_sofa_' prefix, so a handler must compare the whole string to tell them apart.
     */
    public final static String ACTION_GET_SOFA_LIST = "action_get_sofa_list";
    public final static String ACTION_GET_SOFA_RESPONSE = "action_get_sofa_response";
    public final static String ACTION_GET_SOFA_UPDATE = "action_get_sofa_update";
    /**
     * The friends-list and friends-answers keys are separate strings that both begin
     * 'action_get_friends_'.
     */
    public final static String ACTION_GET_FRIENDS_LIST = "action_get_friends_list";
    public final static String ACTION_GET_FRIENDS_ANSWERS = "action_get_friends_answers";
    /**
     * These red-packet result and fetch keys differ from the drag red-packet keys and
     * CLOSE_RED_PACKET_RESULT declared further down, and each string matches only its own event.
     */
    public final static String ROOM_RED_PACKET_RESULT = "room_red_packet_result";
    public final static String ROOM_GET_RED_PACKET = "room_get_red_packet";

    /**
     * The value spells 'achieve' in full where the field name has ACHI, so searching the sources
     * for the value text will not turn up this field's name.
     */
    public final static String ACTION_ROOM_ACHI_TOPIC_LIST = "action_room_achieve_topic_list";
    /**
     * The config, pay and password keys for a private room share the 'action_room_private_' prefix
     * and differ only in their last segment.
     */
    public final static String ACTION_ROOM_PRIVATE_CONFIG = "action_room_private_config";
    public final static String ACTION_ROOM_PRIVATE_ROOM_PAY = "action_room_private_room_pay";
    public final static String ACTION_ROOM_PRIVATE_ROOM_PWD = "action_room_private_room_pwd";

    /**
     * 歌榜请求用户更新  开歌
     */
    public final static String ACTION_SONG_GIFT_LIST_UPDATE = "action_song_gift_list_update";
    /**
     * 歌榜用户点击接受g
     */
    public final static String ACCEPT_SONG_GIFT_OK = "accept_song_gift_ok";

    /*
    * 点歌成功
    * */
    public final static String SONG_SUC = "song_suc";
    /*
    * 清除歌榜小红点
    * */
    public final static String CLEAR_SONG_GIFT_RED_POINT = "clear_song_gift_red_point";

    /*
    * 请求歌单列表成功
    * */
    public final static String REQUEST_SONG_GIFT_LIST_OK = "request_song_gift_list_ok";

    /*
    * 点歌列表接口
    * */
    public final static String GET_SONG_LIST = "get_song_list";

    /**
     * From here on, keys sit directly on the outer class and are read as
     * EventConstants.GET_NEXT_NOTICE and so on, not through a nested interface.
     */
    public final static String GET_NEXT_NOTICE = "get_next_notice";

    public final static String GET_TASK_INFO = "get_task_info";

    /**
     * Fetching task info, completing a host task and reading host task status use three separate
     * keys, so a listener for one sees none of the others.
     */
    public final static String COMPLETE_HOST_TASK = "complete_host_task";

    public final static String GET_HOST_FAN = "get_host_fan";

    public final static String GET_HOST_TASK_STATUS = "get_host_task_status";

    public final static String USER_UPGRADE_TIP = "user_upgrade_tip";

    /**
     * The chat connection, announcement and message-update keys all begin 'action_chat_' but are
     * matched as whole strings.
     */
    public final static String ACTION_CHAT_CONNECTION = "action_chat_connection";

    public final static String ACTION_CHAT_ANNOUNCEMENT = "action_chat_announcement";

    public final static String ACTION_CHAT_MESSAGE_UPDATE = "action_chat_message_update";

    /**
     * The value begins 'action_room_' while the field name begins ACTION_CHAT_, so a prefix match
     * on 'action_chat_' does not catch this key.
     */
    public final static String ACTION_CHAT_BIND_PHONE = "action_room_bind_phone";

    /**
     * The value reads 'action_barrage_data_update', not a lowercase copy of the field name.
     */
    public final static String ACTION_BERRAGE_DATA_UPDATA = "action_barrage_data_update";

    public final static String UPDATE_FORBID_BARRAGE_STATUS = "update_forbid_barrage_status";

    public final static String ACTION_HEADLINE_DATA_UPDATA = "action_headline_data_update";

    //任务加标记
    public final static String YOYO_TASK_ROUTER = "task_router";

    public final static String REGISTER_INVITATION = "register_invitation";

    /**
     * 检查和主播关系
     */
    public final static String CHECK_HOST_RELATIONSHIP = "check_host_relationship";

    /**
     * Both video keys carry an 'action_video_' prefix that their field names omit.
     */
    public final static String VIDEO_START = "action_video_start";

    public final static String VIDEO_POUSE = "action_video_pouse";

    public static final String ACTION_HORN_SHOW_EVENT = "action_horn_show_event";

    public static final String ACTION_SHOW_ANIM_HORN = "action_show_anim_horn";

    /**
     * The word order in the value, 'action_update_user_info', differs from the field name.
     */
    public static final String ACTION_USER_INFO_UPDATE = "action_update_user_info";

    public static final String ACTION_UPDATE_PAYMONEY_INFO = "action_update_paymoney_info";

    public static final String REFRESH_MORE_REDPOINT = "refresh_more_redpoint";

    public static final String SEND_FLYSCREEN_OK = "send_flyscreen_ok";

    public static final String RESULT_NO_MONEY = "result_no_money";

    public static final String STREAM_XP2P = "stream_xp2p";

    public static final String VIDEO_STREAM_SWITCH = "video_stream_switch";

    /**
     * Gift-effect switching uses four keys, two UPDATE_ and two CLICK_, each pair split into
     * normal and small gift effects, and none matches another.
     */
    public static final String UPDATE_GIFT_EFFECT_SWITCH = "update_gift_effect_switch";

    public static final String UPDATE_SMALL_GIFT_EFFECT_SWITCH = "update_small_gift_effect_switch";

    public static final String CLICK_GIFT_EFFECT_SWITCH = "click_gift_effect_switch";

    public static final String CLICK_SMALL_GIFT_EFFECT_SWITCH = "click_small_gift_effect_switch";

    /**
     * This value and those of UPDATE_ROOM_USER_LIST and GET_ROOM_INFO_OK carry a 'plu_' prefix
     * that their field names lack.
     */
    public final static String JOIN_ROOM_SUCCESS = "plu_join_room_success";

    public final static String UPDATE_ROOM_USER_LIST = "plu_update_room_user_list";

    /**
     * Room entry has several separate keys: this one, JOIN_ROOM_SUCCESS and
     * ACTION_ROOM_ENTER_AUTH_SUCCESS near the end of the class each match only themselves.
     */
    public final static String ACTION_ROOM_ENTER_SUCCESS = "action_room_enter_success";

    public final static String SPECIAL_USER_ENTER_ROOM = "special_user_enter_room";

    public final static String TIP_VIP_ENTER_ROOM = "tip_vip_enter_room";

    public final static String HEART_COUNT = "heart_count";

    public final static String ROOM_SHOT_SCREEN_SHARE = "room_shot_screen_share";

    public final static String GET_ROOM_INFO_OK = "plu_get_room_info_ok";

    public final static String GET_ALL_ROOM_NOTIFICATION = "get_all_room_notification";

    public static final String ROOM_RANK_LIST = "room_rank_list";

    public static final String UPDATE_GUARD_LIST = "update_guard_list";

    public static final String ROOM_NOBLE_LIST = "room_noble_list";

    public static final String ROOM_GROUP_LIST = "room_group_list";

    public static final String SHOW_TASK_DIALOG = "show_task_dialog";

    public static final String HIDE_TASK_DIALOG = "hide_task_dialog";

    public static final String SEND_GIFT_OK = "send_gift_ok";

    public static final String UPDATE_NOBLE_ONLINE_COUNT = "update_noble_online_count";

    public static final String TASK_AWARD_DIALOG_FINISHED = "task_award_dialog_finished";

    public static final String INTERACT_STATUS = "interact_status";

    /**
     * The keys for adding and subtracting an interaction are separate from INTERACT_STATUS above.
     */
    public static final String ADD_ONE_INTERACT = "add_one_interact";

    public static final String SUBSTRACTION_INTERACT = "substraction_interact";

    public final static String ACTION_GET_HORN_INFO_NUM = "action_get_horn_info_num";

    public final static String ACTION_GET_ROOM_LONGDAN_NUM = "action_get_room_longdan_num";

    public final static String GET_POLYMER_PROGRESS = "get_polymer_progress";

    /**
     * GET_CAR_LIST and the six car keys from UPDATE_CAR_LIST_DATA to CLEAR_CAR_LIST_CACHE are
     * seven distinct strings.
     */
    public final static String GET_CAR_LIST = "get_car_list";

    public final static String SHOW_BOTTOM_FRAG = "show_bottom_frag";

    public final static String HIDE_BOTTOM_FRAG = "hide_bottom_frag";

    /**
     * The value reads 'force_hide_keyboard', so code matching by value must use that spelling
     * rather than one built from the field name.
     */
    public final static String FORCE_HIDE_KEKBOARD = "force_hide_keyboard";

    /**
     * The value, 'config_vip', drops the RESOURCE part of the field name.
     */
    public final static String CONFIG_VIP_RESOURCE = "config_vip";

    public final static String UPDATE_CAR_LIST_DATA = "update_car_list_data";

    /**
     * The _DEL key appends '_del' to the data-update value, so a prefix match on
     * 'update_car_list_data' would catch both keys.
     */
    public final static String UPDATE_CAR_LIST_DATA_DEL = "update_car_list_data_del";

    public final static String UPDATE_CAR_LIST_UI = "update_car_list_ui";

    /**
     * 'switch_car_effect' is a prefix of the result key's value, so only whole-string comparison
     * keeps the two apart.
     */
    public final static String SWITCH_CAR_EFFECT = "switch_car_effect";

    public final static String SWITCH_CAR_EFFECT_RESULT = "switch_car_effect_result";

    public final static String CLEAR_CAR_LIST_CACHE = "clear_car_list_cache";

    public static final String GET_MAGIC_CONFIG = "get_magic_config";

    public static final String GET_CHECKIN_INFO = "get_checkin_info";

    public static final String DO_CHECKIN = "do_checkin";

    public static final String FIND_FACE = "find_face";

    public static final String GET_USER_INVENTORY = "get_user_inventory";


    public static final String UPDATE_LAST_WEEK = "update_last_week";

    public static final String GET_ROOM_GIFT_STRATEGY_OK = "get_room_gift_strategy_ok";

    public static final String GET_ROOM_ADVERT_OK = "get_room_advert_ok";

    public static final String ACTION_ANCHOR_UPGRADE_NOTICE = "action_anchor_upgrade_notice";

    public static final String ACTION_ANCHOR_UPGRADE_GOBACK = "action_anchor_upgrade_goback";

    public static final String ACTION_ANCHOR_AUTHENTICATION = "action_anchor_authentication";

    public static final String NOBLE_HEADLINE_NOTIFICATION = "noble_headline_notification";

    public final static String OPEN_BEAUTY_FUNCTION = "open_beauty_function";

    /**
     * Following, following the host, cancelling and checking follow state use four keys, and
     * 'do_attention' is a prefix of 'do_attention_host'.
     */
    public final static String DO_ATTENTION = "do_attention";
    public final static String DO_ATTENTION_HOST = "do_attention_host";
    public final static String CANCEL_ATTENTION = "cancel_attention";
    /**
     * The value is 'check_attention', spelled differently from the field name.
     */
    public final static String CHECK_ATTENEION = "check_attention";

    public final static String KICKOUT_USER = "kickout_user";

    public final static String GET_ONLINE_NUM = "get_online_num";

    /**
     * The kick-dialog and user-kick keys are separate from KICKOUT_USER above.
     */
    public static final String SHOW_KICK_DIALOG = "show_kick_dialog";

    public static final String ACTION_USER_KICK = "action_user_kick";

    public static final String ACTION_TASK_ALMOST_NOTIFICATION = "action_task_almost_notification";

    /**
     * Room close, playback and media disconnection are three distinct keys, each beginning
     * 'action_room_'.
     */
    public static final String ACTION_ROOM_CLOSE = "action_room_close";

    public static final String ACTION_ROOM_PLAY_BACK = "action_room_play_back";

    public static final String ACTION_ROOM_MEDIA_DISCONNECTION = "action_room_media_disconnection";

    public static final String GET_USER_GUARD_INFO = "get_user_guard_info";
    public static final String GET_USER_GUARD_VEHICLE = "get_user_guard_vehicle";

    public static final String REQUEST_NOBLE_LIST = "request_noble_list";

    public static final String SHOW_ROOM_CARD = "show_room_card";
    /**
     * The value spells 'user' where the field name has UESR.
     */
    public static final String GET_UESR_CARD_INFO = "get_user_card_info";
    public static final String UPDATE_CARD_INFO = "update_card_info";
    public static final String UPDATE_BALANCE = "update_balance";

    public static final String CAN_SHOW_CARD = "can_show_card";

    public static final String GET_PERSONAL_CAR = "get_personal_car";

    public static final String GET_STREAM_STATUS = "get_stream_status";

    public static final String GET_ROOM_LIVE_STATUS = "get_room_live_status";

    public final static String GET_ONE_GIFT_MSG = "get_one_gift_msg";

    public final static String GET_ONE_SONG_MSG = "get_one_song_msg";

    public static final String BIRTHDAY_ACHIEVED = "birthday_achieved";

    public static final String UPDATE_BIRTHDAY_PROGRESS = "update_birthday_progress";

    public static final String CLICK_BIRTHVIEW = "click_birthview";

    public static final String UPDATE_PUSH_BIRTHCOUNT = "update_push_birthcount";

    /**
     * Admin add and delete results use RESULT_ keys, while unblocking uses DEL_BLOCK_USER without
     * that prefix.
     */
    public static final String GET_ADMIN_SUCCESS = "get_admin_success";


    public static final String RESULT_ADD_ADMIN = "result_add_admin";


    public static final String RESULT_DEL_ADMIN = "result_del_admin";


    public static final String RESULT_BLOCK_USER = "result_block_user";


    public static final String DEL_BLOCK_USER = "del_block_user";

    public static final String PUSH_CREATE_ROOM_SUC = "push_create_room_suc";

    /**
     * The value is 'show_guard_list', ending like UPDATE_GUARD_LIST and GET_ROOM_GUARD_LIST, while
     * the field name ends in LIAT.
     */
    public static final String SHOW_GUARD_LIAT = "show_guard_list";

    public static final String ADD_ONE_CAR_ANIM = "add_one_car_anim";

    public static final String WISH_SUCCESS = "wish_success";

    public static final String GET_ROOM_GUARD_LIST = "get_room_guard_list";

    public static final String SWITCH_CAMERA = "switch_camera";

    /**
     * Push start, room start live and room end live are three keys, distinct from
     * ACTION_ROOM_START and ACTION_ROOM_END declared near the end.
     */
    public static final String PUSH_START_SUC = "push_start_suc";
    public static final String ROOM_START_LIVE = "room_start_live";
    public static final String ROOM_END_LIVE = "room_end_live";
    public static final String ROOM_FULL_SCREEN_CHAT_VIEW_VISIBILITY = "room_full_screen_chat_view_visibility";
    public static final String ROOM_HALF_SCREEN_PAGE_CHANGED = "room_half_screen_page_changed";
    public static final String ROOM_MESSAGE_NORMAL_SEND = "room_message_normal_send";
    public static final String ROOM_SWITCH_VIDEO_FULL_SCREEN = "room_switch_video_full_screen";
    public static final String ROOM_SCREEN_ORIENTATION_LOCK = "room_screen_orientation_lock";
    public static final String NETWORK_TYPE_CHANGED = "network_type_changed";
    public static final String VIDEO_PLAYER_MODE_CHANGED = "video_player_mode_changed";
    /**
     * The value 'window_screen_configuration_changed' is spelled differently from the field name,
     * and the assignment spans two lines but holds one literal.
     */
    public static final String WINDOW_SCREEN_CONFIGRUARATION_CHANGED
            = "window_screen_configuration_changed";
    public static final String SAVE_VIDEO_RESULT = "save_video_result";
    /**
     * The two weekstar list keys end in '_local' and '_last' and match only themselves.
     */
    public static final String ROOM_WEEKSTAR_LIST_LOCAL = "room_weekstar_list_local";
    public static final String ROOM_WEEKSTAR_LIST_LAST = "room_weekstar_list_last";
    public static final String ACTION_WS_BIRTHDAY_FLIGHT = "action_ws_birthday_flight";
    public static final String CHAT_CLOSE_AUDIENCE = "chat_close_audience";
    public static final String CLICK_AUDIENCE = "click_audience";
    public static final String HIDE_BIRTH_RED = "hide_birth_red";
    public static final String HIDE_NEW_STATE = "hide_new_state";
    public static final String UPDATE_REDPOINT_DATA = "update_redpoint_data";

    public static final String SETTING_CHAT_TEXT_SIZE = "setting_chat_text_size";

    /**
     * 更改排行榜隐身
     */
    public static final String GET_ROOM_CHANGEMEDAL_RESULT = "get_room_changeMedal_result";
    /**
     * 排行榜上徽章是否穿带隐身操作
     */
    public static final String GET_ROOM_MEDAL_RESULT = "get_room_medal_result";
    /**
     * 聊天室上徽章是否穿带隐身操作
     */
    public static final String GET_ROOM_CHAT_MEDAL_RESULT = "get_room_chat_medal_result";

    /**
     * The value 'get_lucky_gift' differs from Constant.GiftTag.TAG_LUCKY_GIFT, whose value is
     * 'newlucky', so the two strings never match.
     */
    public static final String GET_LUCKY_GIFT = "get_lucky_gift";

    public static final String GET_ROOM_WISHINFO = "get_room_wishinfo";

    /**
     * The value ends in uppercase 'RESULT', and matching is case-sensitive, so
     * 'update_medal_result' would not match it.
     */
    public static final String UPDATE_MEDAL_RESULT = "update_medal_RESULT";

    /**
     * The value starts with 'aciton_', so a prefix match on 'action_' misses it, unlike
     * ACTION_ROOM_WEEK_STAR_UPDATE below.
     */
    public static final String ACTION_ROOM_REFRESH_WEEK_STAR_DATA = "aciton_room_refresh_week_star_data";

    public static final String ACTION_ROOM_WEEK_STAR_UPDATE = "action_room_week_star_update";
    public static final String UPDATE_RECEIVE_GIFT_LIST = "update_receive_gift_list";

    /**
     * Each of the four drag red-packet keys wraps its literal onto a second line but holds one
     * string, and the detail variants insert '_detail' before '_result'.
     */
    public static final String CLOSE_DRAG_RED_PACKET_DETAIL_RESULT
            = "close_drag_red_packet_detail_result";
    public static final String CLOSE_DRAG_RED_PACKET_RESULT
            = "close_drag_red_packet_result";
    public static final String ROOM_DRAG_RED_PACKET_RESULT
            = "room_drag_red_packet_result";
    public static final String ROOM_DRAG_RED_PACKET_DETAIL_RESULT
            = "room_drag_red_packet_detail_result";
    /**
     * The close-red-packet key differs from CLOSE_DRAG_RED_PACKET_RESULT above, which adds
     * 'drag_'.
     */
    public static final String CLOSE_RED_PACKET_RESULT = "close_red_packet_result";
    public static final String CLOSE_OTHER_DIALOG = "close_other_dialog";
    public static final String ACTION_CHAT_PRIVATE = "action_chat_private";
    public static final String ACTION_ROOM_START = "action_room_start";
    public static final String ACTION_ROOM_END = "action_room_end";
    /**
     * The value differs from PkEvent.CHAT_SEND_OK, so each key matches only itself.
     */
    public static final String ROOM_CHAT_SEND_MSG_OK = "room_chat_send_msg_ok";
    /**
     * 已登录
     */
    public static final String ACTION_ROOM_LOGIN_SUCCESS = "action_room_login_success";
    /**
     * 进房&&断流恢复重新进房
     */
    public static final String ACTION_ROOM_ENTER_AUTH_SUCCESS = "action_room_enter_auth_success";
}
