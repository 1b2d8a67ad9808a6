package com.selviren.liveroom.chat.parse;

import android.text.TextUtils;

import com.selviren.liveroom.chat.filter.AuthLiveEndFilter;
import com.selviren.liveroom.chat.filter.BaseChatFilter;
import com.selviren.liveroom.chat.filter.ChatFilter;
import com.selviren.liveroom.chat.filter.GiftFilter;
import com.selviren.liveroom.chat.filter.PauseFilter;
import com.selviren.liveroom.chat.parse.birthday.BirthdayAchieved;
import com.selviren.liveroom.chat.parse.birthday.BirthdayAlmostParser;
import com.selviren.liveroom.chat.parse.birthday.BirthdayProgressParser;
import com.selviren.liveroom.chat.parse.impl.AcceptInteractiveParser;
import com.selviren.liveroom.chat.parse.impl.AnnouncementParse;
import com.selviren.liveroom.chat.parse.impl.BarrageChatParse;
import com.selviren.liveroom.chat.parse.impl.BaseChatParse;
import com.selviren.liveroom.chat.parse.impl.BuyCarHeadLineParser;
import com.selviren.liveroom.chat.parse.impl.CarUserEnterParser;
import com.selviren.liveroom.chat.parse.impl.CarUserLeaveParser;
import com.selviren.liveroom.chat.parse.impl.EachKickParser;
import com.selviren.liveroom.chat.parse.impl.EnterRoomParser;
import com.selviren.liveroom.chat.parse.impl.EnvelopeReceParser;
import com.selviren.liveroom.chat.parse.impl.FaceTimeInvitationParser;
import com.selviren.liveroom.chat.parse.impl.FollowParse;
import com.selviren.liveroom.chat.parse.impl.ForbidBarrageParser;
import com.selviren.liveroom.chat.parse.impl.FriendInviteParser;
import com.selviren.liveroom.chat.parse.impl.GiftChatParser;
import com.selviren.liveroom.chat.parse.impl.GuardParser;
import com.selviren.liveroom.chat.parse.impl.HeadLineParse;
import com.selviren.liveroom.chat.parse.impl.HornChatParser;
import com.selviren.liveroom.chat.parse.impl.InteractInviteParser;
import com.selviren.liveroom.chat.parse.impl.InteractInviteRepeatParse;
import com.selviren.liveroom.chat.parse.impl.InteractLeaveParser;
import com.selviren.liveroom.chat.parse.impl.InteractTimeoutParser;
import com.selviren.liveroom.chat.parse.impl.InteractiveChangeParser;
import com.selviren.liveroom.chat.parse.impl.KickChatParser;
import com.selviren.liveroom.chat.parse.impl.KickParser;
import com.selviren.liveroom.chat.parse.impl.SelterelChatParser;
import com.selviren.liveroom.chat.parse.impl.SelterelPrivateChatParser;
import com.selviren.liveroom.chat.parse.impl.NobleHeadlineParser;
import com.selviren.liveroom.chat.parse.impl.NobleScreenParser;
import com.selviren.liveroom.chat.parse.impl.PayBackNoticeParser;
import com.selviren.liveroom.chat.parse.impl.PkDisContinueParser;
import com.selviren.liveroom.chat.parse.impl.PkPrepareParser;
import com.selviren.liveroom.chat.parse.impl.PkStartParser;
import com.selviren.liveroom.chat.parse.impl.PrivateChatParse;
import com.selviren.liveroom.chat.parse.impl.PublicChatParse;
import com.selviren.liveroom.chat.parse.impl.RedEnvelopeParser;
import com.selviren.liveroom.chat.parse.impl.RefuseInteractiveParser;
import com.selviren.liveroom.chat.parse.impl.RejectFriendInviteParser;
import com.selviren.liveroom.chat.parse.impl.RobSofaParser;
import com.selviren.liveroom.chat.parse.impl.RollBoxParser;
import com.selviren.liveroom.chat.parse.impl.RollVipParser;
import com.selviren.liveroom.chat.parse.impl.RoomNotificationParser;
import com.selviren.liveroom.chat.parse.impl.RoomStateChangeParser;
import com.selviren.liveroom.chat.parse.impl.RouletteHeadlineParser;
import com.selviren.liveroom.chat.parse.impl.ShareMessageParser;
import com.selviren.liveroom.chat.parse.impl.SongParser;
import com.selviren.liveroom.chat.parse.impl.StreamChangeParser;
import com.selviren.liveroom.chat.parse.impl.ToggleBlockParser;
import com.selviren.liveroom.chat.parse.impl.ToggleManagerParser;
import com.selviren.liveroom.chat.parse.impl.UpGradeUserBalanceParser;
import com.selviren.liveroom.chat.parse.impl.UpGradeUserParser;
import com.selviren.liveroom.chat.parse.impl.WeekStarParser;
import com.selviren.liveroom.chat.parse.impl.WeekStarUpdateParser;
import com.selviren.liveroom.chat.parse.impl.XP2PParser;
import com.selviren.liveroom.chat.parse.task.ALMostParser;
import com.selviren.liveroom.chat.parse.task.AchievedParser;
import com.selviren.liveroom.chat.parse.task.ChallengeTaskProgressParser;
import com.selviren.liveroom.chat.parse.task.OpenBoxParser;
import com.selviren.liveroom.chat.server.BaseChatCallback;
import com.selviren.liveroom.chat.server.ChatMessageCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements ChatMessageCallback so it can receive raw message strings; all parsing runs off the
 * thread that delivers them.
 */
public class ChatParseManager implements ChatMessageCallback {
    /**
     * Listener for the unparsed message text; it is called on the delivering thread, before
     * filtering or character stripping.
     */
    public interface OnChatMessageCallback {
        void onMessage(String data);
    }

    /**
     * Cache of parser instances keyed by internal type key, filled lazily by parseMsg and
     * addChatCallBack and guarded by synchronized(this) because those run on different threads;
     * release sets it to null.
     */
    private Map<String, BaseChatParse> mTable = new HashMap<>();
    /**
     * Filters run in insertion order and the first one whose onFilter returns true drops the
     * message, so later filters never see it.
     */
    private List<BaseChatFilter> mFilter = new ArrayList<>();
    /**
     * A single worker thread means messages are parsed one at a time, in the order dispatchMessage
     * queued them.
     */
    private ExecutorService exec = Executors.newSingleThreadExecutor();
    /**
     * Compiled on first use by filterContent, which is only reached from the worker thread, so the
     * lazy setup needs no lock.
     */
    private Pattern filterPattern = null;

    /**
     * Fixes the filter chain once; pause and resume reach the PauseFilter instance added here.
     */
    public ChatParseManager() {
        mFilter.add(new ChatFilter());
        mFilter.add(new GiftFilter());
        mFilter.add(new AuthLiveEndFilter());
        mFilter.add(new PauseFilter());
    }


    private OnChatMessageCallback mCallback;

    public void setCallback(OnChatMessageCallback callback) {
        mCallback = callback;
    }

    @Override
    public void onMessage(final String data) {
        // The raw listener is called after the message is queued, not after it is parsed, so it
        // may run before or while the parser works, and it gets the text before any characters are
        // stripped.
        dispatchMessage(data);
        if (mCallback != null) {
            mCallback.onMessage(data);
        }
    }

    public void dispatchMessage(final String data) {
        // Once release has set exec to null or the executor is shut down, the message is silently
        // dropped.
        if (exec != null && !exec.isShutdown()) {
            exec.execute(new Runnable() {
                @Override
                public void run() {
                    parseMsg(data);
                }
            });
        }
    }


    /**
     * Runs only on the worker thread. A null message is ignored; otherwise the steps are strip
     * characters, run filters, resolve the key, find or create the parser, then parse.
     */
    private void parseMsg(String data) {
        if (data == null) return;
        // 过滤 \u0400-\u07ff 范围内的字符(西里尔字母等)
        data = filterContent(data);

        // Null entries are skipped; a true return from any filter ends processing and no parser is
        // called.
        for (BaseChatFilter filter : mFilter) {
            if (filter == null || !filter.onFilter(data))
                continue;
            else
                return;
        }

        // parse stays null when the key is null (bad JSON, no "type", or a type with no mapping)
        // or after release has nulled mTable, and then nothing happens.
        BaseChatParse parse = null;
        String type = parseChatType(data);
        // Lookup and lazy insert share the lock with addChatCallBack, so both threads end up with
        // the same instance for a key instead of each creating its own.
        synchronized (this) {
            if (type != null && mTable != null) {
                if (!mTable.containsKey(type)) {
                    mTable.put(type, getChatParse(type));
                }
                parse = mTable.get(type);
            }
        }
        // Parsing runs outside the lock so a slow parser does not hold up addChatCallBack; any
        // exception is only printed, and the worker goes on to the next queued message.
        if (parse != null) {
            try {
                parse.parse(data);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds a new parser for an internal key; it is reached once per key because mTable keeps the
     * result. Keys sharing a case, like "type_chat_public_to" and "type_chat_public", still get
     * separate instances since each key is cached on its own.
     */
    private BaseChatParse getChatParse(String type) {
        if (type == null) return null;
        BaseChatParse parse;
        // String switch compares with equals, so keys are case-sensitive and
        // "TYPE_CHAT_ANNOUNCEMENT" must match exactly.
        switch (type) {
            case "type_chat_barrage":
                parse = new BarrageChatParse();
                break;
            case "type_chat_enter_room":
                parse = new EnterRoomParser();
                break;
            case "type_chat_follow":
                parse = new FollowParse();
                break;
            case "type_chat_gift":
                parse = new GiftChatParser();
                break;
            case "type_chat_headline":
                parse = new HeadLineParse();
                break;
            case "type_chat_private":
                parse = new PrivateChatParse();
                break;
            case "type_chat_public_to":
            case "type_chat_public":
                parse = new PublicChatParse();
                break;
            case "type_chat_toggle_manager":
                parse = new ToggleManagerParser();
                break;
            case "type_chat_toggle_block":
                parse = new ToggleBlockParser();
                break;
            case "type_chat_kick":
                parse = new KickChatParser();
                break;
            case "type_kick":
                parse = new KickParser();
                break;
            case "type_selterel_chat":
                parse = new SelterelChatParser();
                break;
            case "type_selterel_private_chat":
                parse = new SelterelPrivateChatParser();
                break;
            case "type_room_changed":
                parse = new RoomStateChangeParser();
                break;
            case "type_room_notification":
                parse = new RoomNotificationParser();
                break;
            case "type_room_new_guard":
                parse = new GuardParser();
                break;
            case "type_get_new_red_envelope":
                parse = new RedEnvelopeParser();
                break;
            case "type_rece_envelope":
                parse = new EnvelopeReceParser();
                break;
            case "type_room_rob_sofa":
                parse = new RobSofaParser();
                break;
            case "type_room_task_mh-almost":
                parse = new ALMostParser();
                break;
            case "mh-achieved":
                parse = new AchievedParser();
                break;
            case "mh-openbox":
                parse = new OpenBoxParser();
                break;
            case "mh-step":
                parse = new ChallengeTaskProgressParser();
                break;
            case "type_weekstar_get":
                parse = new WeekStarParser();
                break;
            case "type_room_stream_changed":
                parse = new StreamChangeParser();
                break;
            case "type_rank_list_ws_update":
                parse = new WeekStarUpdateParser();
                break;
            case "type_user_grade_balance_notice":
                parse = new UpGradeUserBalanceParser();
                break;
            case "type_user_grade_notice":
                parse = new UpGradeUserParser();
                break;
            case "type_chat_roll_vip_headline":
                parse = new RollVipParser();
                break;
            case "car_user_enter":
                parse = new CarUserEnterParser();
                break;
            case "car_user_leave":
                parse = new CarUserLeaveParser();
                break;
            case "type_user_notice_pay_back":
                parse = new PayBackNoticeParser();
                break;
            case "type_chat_buy_vehicle_headline":
                parse = new BuyCarHeadLineParser();
                break;
            case "yoyo_choose_song":
                parse = new SongParser();
                break;
            case "shieldbarrage":
                parse = new ForbidBarrageParser();
                break;
            case "type_birthday_progress":
                parse = new BirthdayProgressParser();
                break;
            case "type_birthday_almost":
                parse = new BirthdayAlmostParser();
                break;
            case "type_birthday_achieved":
                parse = new BirthdayAchieved();
                break;
            case "type_rollbox_headline":
                parse = new RollBoxParser();
                break;
            case "type_horn_msg":
                parse = new HornChatParser();
                break;
            case "TYPE_CHAT_ANNOUNCEMENT":
                parse = new AnnouncementParse();
                break;
            case "rollwheel":
                parse = new RouletteHeadlineParser();
                break;
            case "type_interactive_change":
                parse = new InteractiveChangeParser();
                break;
            case "type_refuse_interactive":
                parse = new RefuseInteractiveParser();
                break;
            case "type_accept_interactive":
                parse = new AcceptInteractiveParser();
                break;
            case "type_user_invite":
                parse = new InteractInviteParser();
                break;
            case "type_user_repeat":
                parse = new InteractInviteRepeatParse();
                break;
            case "type_face_leave":
                parse = new InteractLeaveParser();
                break;
            case "type_facetime_invatation":
                parse = new FaceTimeInvitationParser();
                break;
            case "type_link_timeout":
                parse = new InteractTimeoutParser();
                break;
            case "type_noble_headline":
                parse = new NobleHeadlineParser();
                break;
            case "type_noble_dragon":
                parse = new NobleScreenParser();
                break;
            case "sharemessage":
                parse = new ShareMessageParser();
                break;
            case "type_each_kick":
                parse = new EachKickParser();
                break;
            case "type_stream_xp2p":
                parse = new XP2PParser();
                break;
            case "type_pk_all_ready":
                parse = new PkPrepareParser();
                break;
            case "type_pk_friend_interect":
                parse = new RejectFriendInviteParser();
                break;
            case "type_pk_start":
                parse = new PkStartParser();
                break;
            case "type_pk_friend_invite":
                parse = new FriendInviteParser();
                break;
            case "pkdiscontinue":
                parse = new PkDisContinueParser();
                break;
            // Any other key, such as an arbitrary string passed to addChatCallBack, gets an
            // UnKnownChatTypeParser instead of null, so addChatCallBack has an object to set the
            // callback on.
            default:
                parse = new UnKnownChatTypeParser();
                break;
        }
        return parse;
    }

    /**
     * Returns the internal key for a message, or null. Branches that look inside "msg" return null
     * when their condition fails; for example, a "rollingusergift" whose msg.position is not
     * "headline" gives null and is not parsed.
     */
    private String parseChatType(String data) {
        try {
            JSONObject object = new JSONObject(data);
            if (object.has("type")) {
                String type = object.getString("type");
                /******* 普通消息 */
                //个人消息
                if ("chat".equals(type) || "vipemoji".equals(type)) {
                    // Example: {"type":"chat","msg":{"inPrivate":true,"to":{}}} gives
                    // "type_selterel_private_chat"; with inPrivate false, no "to" object, or no
                    // msg it gives "type_selterel_chat". getBoolean throws on a value that is
                    // neither a boolean nor "true"/"false", which ends in the catch with a null
                    // key.
                    boolean inPrivate = false; // 默认为否
                    JSONObject msgObject = object.optJSONObject("msg");
                    if (msgObject != null && msgObject.has("inPrivate")) {
                        inPrivate = msgObject.getBoolean("inPrivate");
                        if (msgObject.optJSONObject("to") != null && inPrivate) {
                            return "type_selterel_private_chat";
                        }
                    }
                    return "type_selterel_chat";
                }
                //关注
                if ("yoyo_follow".equals(type)) {
                    return "type_chat_follow";
                }
                //头条
                if ("headline".equals(type)) {
                    return "type_chat_headline";
                } else if ("rollingusergift".equals(type)) {
                    // optJSONObject gives null when msg is absent or not an object, so such
                    // messages fall through to the null return, as do those with another position.
                    JSONObject msg = object.optJSONObject("msg");
                    if (msg != null && "headline".equals(msg.optString("position"))) {
                        return "type_chat_headline";
                    }
                } else if ("gift".equals(type) || "usergift".equals(type)) {
                    /***** 普通礼物 ****/
                    JSONObject msg = object.optJSONObject("msg");
                    if (msg != null) {
                        //acceptinterative
                        if (msg.optBoolean("isInteractive", false)) {
                            return "type_accept_interactive";
                        }

                        // The "" default keeps itemType non-null, so the contains calls below
                        // cannot throw.
                        String itemType = msg.optString("itemType", "");
                        // 送礼物为支付弹幕特效礼物的情况
                        if (isPayDanmu(itemType)) {
                            return "type_chat_barrage";
                        }
                        //祝福弹幕
                        if ("shijiefeiping".equals(itemType)) {
                            return "type_chat_barrage";
                        }
                        //护卫
                        if (itemType.contains("shouhu") || itemType.contains("golden")) {
                            return "type_room_new_guard";
                        }
                        //抢沙发礼物
                        if (itemType.contains("sofa")) {
                            return "type_room_rob_sofa";
                        }
                    }
                    // A gift or usergift that matched nothing above, including one with no msg
                    // object, becomes a plain gift.
                    return "type_chat_gift";
                } else if ("broadcastgift".equals(type)) {
                    // Unlike gift, a broadcastgift with no msg or an unmatched itemType yields
                    // null and is not parsed.
                    JSONObject msg = object.optJSONObject("msg");
                    if (msg != null) {
                        String itemType = msg.optString("itemType", "");
                        //祝福弹幕
                        if ("shijiefeiping".equals(itemType)) {
                            return "type_chat_barrage";
                        }
                        //喇叭消息
                        if ("horn".equals(itemType)) {
                            return "type_horn_msg";
                        }
                        //贵族飘屏消息
                        if ("new".equals(itemType) || "renew".equals(itemType)) {
                            return "type_noble_dragon";
                        }
                    }
                    /******* 用户进出 ****/
                } else if ("vipjoin".equals(type) || "guardjoin".equals(type) ||
                        "noblejoin".equals(type) || "commonjoin".equals(type)) {
                    // All four join types share one key and so one parser instance.
                    return "type_chat_enter_room";
                } else if ("toggleroommanager".equals(type)) {
                    return "type_chat_toggle_manager";
                } else if ("toggleblock".equals(type)) {
                    return "type_chat_toggle_block";
                } else if ("kickbroadcast".equals(type)) {
                    return "type_chat_kick";
                } else if ("kick".equals(type)) {
                    return "type_kick";
                } else if ("broadcastStart".equals(type) || "roomClose".equals(type) || "broadcastEnd".equals(type)) {
                    // Start, close and end all map to one room-state key; the parser tells them
                    // apart from the data.
                    return "type_room_changed";/***** 其他消息 ******/
                } else if ("yoyonotification".equals(type)) {
                    return "type_room_notification";
                } else if ("redEnvelope".equals(type)) {
                    return "type_get_new_red_envelope";
                } else if ("drawRedEnvelope".equals(type)) {
                    return "type_rece_envelope";
                } else if ("mh-almost".equals(type)) {
                    return "type_room_task_mh-almost";
                } else if ("mh-achieved".equals(type)) {
                    return "mh-achieved";
                } else if ("mh-openbox".equals(type)) {
                    return "mh-openbox";
                } else if ("mh-step".equals(type)) {
                    return "mh-step";
                } else if ("rollweekstar".equals(type) || "weekstar".equals(type)) {
                    return "type_weekstar_get";
                } else if ("roomchangestream".equals(type)) {
                    return "type_room_stream_changed";
                } else if ("wssrrank".equals(type)) {
                    return "type_rank_list_ws_update";
                } else if ("upgradebalancenotice".equals(type)) {
                    return "type_user_grade_balance_notice";
                } else if ("upgradenotice".equals(type)) {
                    return "type_user_grade_notice";
                } else if ("rollvip".equals(type)) {
                    // 这里需要判断position = "headline", msg.position
                    JSONObject msg = object.getJSONObject("msg");
                    String position = msg.getString("position");
                    if ("headline".equals(position))
                        return "type_chat_roll_vip_headline";
                } else if ("vehiclejoin".equals(type)) {
                    return "car_user_enter";
                } else if ("vehicleleave".equals(type)) {
                    return "car_user_leave";
                } else if ("paybacknotice".equals(type)) {
                    return "type_user_notice_pay_back";
                } else if ("rollvehicle".equals(type)) {
                    // 这里需要判断position = "headline", msg.position
                    JSONObject msg = object.getJSONObject("msg");
                    String position = msg.getString("position");
                    if ("headline".equals(position))
                        return "type_chat_buy_vehicle_headline";
                } else if ("yoyo_choose_song".equals(type)) {
                    return "yoyo_choose_song";
                } else if ("shieldbarrage".equals(type)) {
                    return "shieldbarrage";
                } else if ("bd-step".equals(type)) {
                    return "type_birthday_progress";
                } else if ("bd-almost".equals(type)) {
                    return "type_birthday_almost";
                } else if ("bd-achieved".equals(type)) {
                    return "type_birthday_achieved";
                } else if ("rollbox".equals(type)) {
                    // 这里需要判断position = "headline", msg.position
                    JSONObject msg = object.optJSONObject("msg");
                    if (msg != null) {
                        if ("headline".equals(msg.optString("position")))
                            return "type_rollbox_headline";
                    }
                } else if ("announcement".equals(type)) {
                    return "TYPE_CHAT_ANNOUNCEMENT";
                } else if ("rollwheel".equals(type)) {
                    return "rollwheel";
                } else if ("interactivechange".equals(type)) {
                    return "type_interactive_change";
                } else if ("interactiveinvitereject".equals(type)) {
                    return "type_refuse_interactive";
                } else if ("interactiveinvite".equals(type)) {
                    return "type_user_invite";
                } else if ("interactiveinviterepeat".equals(type)) {
                    return "type_user_repeat";
                } else if ("facetime_leave".equals(type)) {
                    return "type_face_leave";
                } else if ("facetime_invitation".equals(type)) {
                    return "type_facetime_invatation";
                } else if ("facetime_timeout".equals(type)) {
                    return "type_link_timeout";
                } else if ("rollbuynoble".equals(type)) {
                    // 这里需要判断position = "headline", msg.position
                    JSONObject msg = object.optJSONObject("msg");
                    if (msg != null) {
                        if ("headline".equals(msg.optString("position"))) {
                            return "type_noble_headline";
                        }
                    }
                } else if ("sharemessage".equals(type)) {
                    //分享广播
                    return "sharemessage";
                } else if ("ssoLogout".equals(type)) {
                    return "type_each_kick";
                } else if ("xptop".equals(type)) {
                    return "type_stream_xp2p";
                } else if ("pkprepare".equals(type)) {
                    return "type_pk_all_ready"; // 所有人在房间
                } else if ("pkinvitereject".equals(type)) {
                    return "type_pk_friend_interect"; // 拒绝好友邀请
                } else if ("pkstart".equals(type)) {
                    return "type_pk_start"; // 开启PK
                } else if ("pkinvite".equals(type)) {
                    return "type_pk_friend_invite";
                } else if ("pkdiscontinue".equals(type)) {
                    return "pkdiscontinue";
                }
            }
        } catch (JSONException e) {
            // Bad JSON, or a missing field in the rollvip and rollvehicle branches, is logged here
            // and the method returns null.
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Exact, case-sensitive match against three itemType names; a null argument gives false
     * because equals is called on the literals.
     */
    public static boolean isPayDanmu(String itemType) {
        return "appbs".equals(itemType) ||
                "thunder".equals(itemType) ||
                "yomonkey".equals(itemType);
    }

    /**
     * Lets a listener be attached before any message of that kind arrives: the parser is created
     * on demand and stored, and parseMsg later reuses the same instance. The key must be the
     * internal key such as "type_chat_gift", not the server's "type" value; a null type is
     * ignored.
     */
    public void addChatCallBack(String type, BaseChatCallback callBack) {
        if (type != null) {
            synchronized (this) {
                if (!mTable.containsKey(type)) {
                    mTable.put(type, getChatParse(type));
                }
                mTable.get(type).setParseCallBack(callBack);
            }
        }
    }

    /**
     * 释放资源
     */
    public void release() {
        // Clearing and nulling under the lock keeps parseMsg from reading the map midway;
        // afterwards parseMsg sees mTable as null and skips parsing.
        synchronized (this) {
            mTable.clear();
            mTable = null;
        }
        mCallback = null;
        if (exec != null) {
            // shutdownNow discards queued messages and interrupts the worker; nulling exec makes
            // dispatchMessage drop everything from here on.
            exec.shutdownNow();
            exec = null;
        }
    }

    /**
     * 暂停
     */
    public void pause() {
        // Only the PauseFilter instance in the chain is told; the other filters are unaffected.
        for (BaseChatFilter filter : mFilter) {
            if (filter != null) {
                if (filter instanceof PauseFilter) {
                    ((PauseFilter) filter).onPause();
                }
            }
        }
    }

    /**
     * 恢复
     */
    public void resume() {
        // Mirrors pause, calling onResume on the PauseFilter in the chain.
        for (BaseChatFilter filter : mFilter) {
            if (filter != null) {
                if (filter instanceof PauseFilter) {
                    ((PauseFilter) filter).onResume();
                }
            }
        }
    }

    /**
     * Applied to the whole raw JSON string, so matching characters are removed from keys and
     * values alike before the type is read. Null or empty input comes back unchanged.
     */
    private String filterContent(String content) {
        if (!TextUtils.isEmpty(content)) {
            if (filterPattern == null) {
                filterPattern = Pattern.compile("[\u0400-\u07ff]", Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);
            }
            Matcher m = filterPattern.matcher(content);
            // find runs first so replaceAll, which resets the matcher and builds a new string,
            // only runs when a match exists; "ab" plus one such character plus "c" becomes "abc".
            if (m.find()) {
                content = m.replaceAll("");
            }
        }
        return content;
    }
}
