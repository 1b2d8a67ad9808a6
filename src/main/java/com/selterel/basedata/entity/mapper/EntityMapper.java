/*
 * Turns raw JSON strings and data-layer objects into the beans the rest of the app uses: chat send
 * replies and poll batches, rankings, room details, stream lists, hot-fix configs, gift layouts,
 * system notifications, device support lists, instant messages and playback definition lists. Most
 * methods are independent one-shot parsers. The gift path is the main chain: parseRoomGifts builds
 * name-only placeholders with parseEffectiveGiftInfoForList, reorders them in the two inflate
 * methods, and then fills and filters them through parseAllGiftsInfo. The instant-message
 * converters read the current account uid from the injected AccountCache and share one Gson
 * instance to move message payloads between JSON and objects. Many parsers swallow exceptions and
 * return whatever fields were filled before the failure, so callers usually get a non-null but
 * possibly partial object instead of an error.
 */
package com.selterel.basedata.entity.mapper;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import com.google.gson.Gson;
import com.selterel.basedata.util.TimeUtils;
import com.selterel.basedata.entity.RoomManagerInfo;
import com.selterel.basedata.entity.SpecialUserList;
import com.selterel.basedomain.biz.gift.GiftManager;
import com.selterel.basedomain.constant.Constants;
import com.selterel.basedomain.db.ImMessage;
import com.selterel.basedomain.db.ImUserInfo;
import com.selterel.basedomain.entity.AllChargeGifts;
import com.selterel.basedomain.entity.AllTabGifts;
import com.selterel.basedomain.entity.BaseRoomInfo;
import com.selterel.basedomain.entity.BaseRsp;
import com.selterel.basedomain.entity.Broadcast;
import com.selterel.basedomain.entity.CaptureLiveInfo;
import com.selterel.basedomain.entity.ChatListBean;
import com.selterel.basedomain.entity.FeedBean;
import com.selterel.basedomain.entity.FixConfigBean;
import com.selterel.basedomain.entity.Gifts;
import com.selterel.basedomain.entity.HandGameType;
import com.selterel.basedomain.entity.LivingRoomInfo;
import com.selterel.basedomain.entity.MedalBean;
import com.selterel.basedomain.entity.Notifications;
import com.selterel.basedomain.entity.Options;
import com.selterel.basedomain.entity.PassportResp;
import com.selterel.basedomain.entity.PollMsgBean;
import com.selterel.basedomain.entity.PriceInfo;
import com.selterel.basedomain.entity.ReqType;
import com.selterel.basedomain.entity.Stream;
import com.selterel.basedomain.entity.TaskMedalEntity;
import com.selterel.basedomain.entity.ThirdOauthInfo;
import com.selterel.basedomain.entity.UserBean;
import com.selterel.basedomain.entity.UserCard;
import com.selterel.basedomain.entity.VideoRoom;
import com.selterel.basedomain.entity.YiZhanEntity;
import com.selterel.basedomain.entity.clean.AllGifts;
import com.selterel.basedomain.entity.clean.GiftConfig;
import com.selterel.basedomain.entity.clean.ImMessageBean;
import com.selterel.basedomain.entity.clean.LiveRoomInfo;
import com.selterel.basedomain.entity.clean.RankItem;
import com.selterel.basedomain.entity.clean.StealthyInfo;
import com.selterel.basedomain.entity.clean.TabGift;
import com.selterel.basedomain.entity.clean.common.PrettyNumber;
import com.selterel.livenet.bean.DefinitionList;
import com.selterel.login.data.OauthUserInfo;
import com.selterel.lzutils.android.PriceFormatter;
import com.selterel.tga.data.cache.AccountCache;
import com.selterel.basedomain.entity.UserInfoBean;
import com.selterel.tga.data.entity.UserInfoProfilesBean;
import com.selterel.tga.data.entity.UserType;
import com.selterel.utils.android.StringUtils;
import com.selterel.utils.common.LogUtils;
import com.selterel.utils.common.NumberUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclasses the domain-layer mapper of the same simple name, so it can stand wherever that base
 * type is expected. It also keeps a separate base instance in domainMapper for its one overridden
 * method.
 */
public class EntityMapper extends com.selterel.basedomain.entity.EntityMapper {
    /**
     * One Gson instance, used with its defaults, serves the instant-message conversions that turn
     * message payloads into objects and back.
     */
    Gson gson = new Gson();
    /**
     * Source of the logged-in account. The two convertImMessage overloads that build or read
     * sender records and convertAccountToSenderInfo dereference it, so it must be non-null and
     * hold an account before any of those run.
     */
    AccountCache accountCache;
    /**
     * Plain base-class instance that the overridden convertSenderInfoBean forwards to, so that
     * call runs on this separate object.
     */
    com.selterel.basedomain.entity.EntityMapper domainMapper = new com.selterel.basedomain.entity.EntityMapper();

    /**
     * The cache is stored as given; the other fields come from their initialisers above.
     */
    public EntityMapper(AccountCache accountCache) {
        this.accountCache = accountCache;
    }

    /**
     * Parses the server reply to a chat message this client just sent into a PollMsgBean of type
     * chat, marked as sent by self. Top-level keys give block state, validity, error code and
     * unblock time. The nested Msg object gives content, time, sender, fan medal and task medals.
     * Every key is optional, but a present key of the wrong type throws, and the catch returns the
     * bean as filled so far.
     */
    public PollMsgBean convertSendMsg(String msg) {
        PollMsgBean msgBean = new PollMsgBean();
        try {
            JSONObject rootView = new JSONObject(msg);
            if (rootView != null) {
                msgBean.setType("chat");
                //发送信息表示自己的信息
                msgBean.setSendSelf(true);
                if (rootView.has("IsBlock")) {
                    //聊天是否被拦截
                    msgBean.setBlock(rootView.getBoolean("IsBlock"));
                }
                if (rootView.has("IsValid")) {
                    //聊天是否有效
                    msgBean.setIsValid(rootView.getInt("IsValid"));
                }
                if (rootView.has("ErrCode")) {
                    //聊天错误码
                    msgBean.setErrCode(rootView.getInt("ErrCode"));
                }
                // JSONObject.optString returns an empty string, not null, for a missing key. This
                // branch therefore runs on every reply and stores an empty remove-block time when
                // RemoveBlock is absent.
                if (rootView.optString("RemoveBlock") != null) {
                    //禁言解除时间
                    msgBean.setRemoveBlockTime(rootView.optString("RemoveBlock"));
                }
                //响应信息
                msgBean.setDisplayMessage(rootView.optString("displayMessage"));
                if (rootView.has("Msg")) {
                    // Msg may hold a value that is not an object. Only a JSON object is walked;
                    // otherwise the bean keeps just the top-level fields set above.
                    Object msgObj = rootView.get("Msg");
                    if (msgObj != null && msgObj instanceof JSONObject) {
                        JSONObject object = rootView.getJSONObject("Msg");
                        if (object != null) {
                            // The user bean is created before the user branch so the sport VIP
                            // type read below can be stored on it. It reaches msgBean only through
                            // setUser inside the user branch, so a Msg without a user object keeps
                            // the sport VIP type only on msgBean.
                            UserBean userBean = new UserBean();
                            //体育房间非0时
                            if (object.has("sportRoomId")) {
                                // A sport room id of 0 means the message is not tied to a sport
                                // room and nothing is set. A value of 305 sets the string "305"
                                // and a point value of 1.
                                int sportRoomId = object.getInt("sportRoomId");
                                if (sportRoomId != 0) {
                                    msgBean.setSportRoomId(sportRoomId + "");
                                    msgBean.setPoint(1);
                                }
                            }
                            // optJSONObject returns null for a missing or non-object value, so
                            // sportVipInfo can be absent without throwing. Inside it, a missing
                            // type falls back to 0.
                            JSONObject sportVipInfo = object.optJSONObject("sportVipInfo");
                            if (sportVipInfo != null) {
                                //体育VIP类型
                                int sportVipType = sportVipInfo.optInt("type", 0);
                                msgBean.setSportVipType(sportVipType);
                                userBean.setSportVipType(sportVipType);
                            }
                            //信息内容
                            if (object.has("content")) {
                                msgBean.setContent(object.getString("content"));
                            }
                            //发送时间戳
                            if (object.has("time")) {
                                msgBean.setTime(object.getString("time"));
                            }
                            if (object.has("user")) {
                                JSONObject userObject = object.getJSONObject("user");
                                if (userObject != null) {
                                    if (userObject.has("uid")) {
                                        userBean.setUid(userObject.getString("uid"));
                                    }
                                    if (userObject.has("username")) {
                                        userBean.setUsername(userObject.getString("username"));
                                    }
                                    if (userObject.has("avatar")) {
                                        msgBean.setAvatar(userObject.getString("avatar"));
                                        userBean.setAvatar(userObject.getString("avatar"));
                                    }
                                    if (userObject.has("newGrade")) {
                                        userBean.setNewGrade(userObject.getInt("newGrade"));
                                    }
                                    // These four values are read from the Msg object itself, not
                                    // from user. They are applied only when a user object exists,
                                    // because they live on the user bean.
                                    if (object.has("vipType")) {
                                        userBean.setViptype(object.getInt("vipType"));
                                    }
                                    if (object.has("nobleLevel")) {
                                        userBean.setNobleLevel(object.optInt("nobleLevel"));
                                    }
                                    if (object.has("guardType")) {
                                        userBean.setGuardType(object.getInt("guardType"));
                                    }
                                    if (object.has("isYearGuard")) {
                                        userBean.setYearGuard(object.getBoolean("isYearGuard"));
                                    }
                                    // When the message has no stealthy data (or JSON null),
                                    // getAccountStealthyInfo() is used instead.
                                    if (userObject.has("stealthy") && !userObject.isNull("stealthy")) {
                                        // getJSONObject cannot fail on a missing key here, because
                                        // the branch is entered only when stealthy is present and
                                        // not JSON null.
                                        JSONObject stealthy = userObject.getJSONObject("stealthy");
                                        StealthyInfo info = new StealthyInfo();
                                        info.setHide(stealthy.optBoolean("isHide", false));
                                        // Passing null as the fallback keeps avatar and nickname
                                        // null, not empty, when the stealthy object omits them.
                                        info.setAvatar(stealthy.optString("avatar", null));
                                        info.setNickname(stealthy.optString("nickname", null));
                                        userBean.setStealthy(info);
                                    } else {
                                        userBean.setStealthy(getAccountStealthyInfo());
                                    }
                                    //靓号信息
                                    if (userObject.has("prettyNumber")) {
                                        PrettyNumber prettyNumber = new PrettyNumber();
                                        JSONObject jsonObject = userObject.getJSONObject("prettyNumber");
                                        // All three prettyNumber keys use strict getters, so a
                                        // missing one throws before setUser below runs. The
                                        // message then loses its whole user, medal and task-medal
                                        // data but keeps content and time.
                                        prettyNumber.setExpireTime(jsonObject.getLong("expireTime"));
                                        prettyNumber.setNumber(jsonObject.getString("number"));
                                        prettyNumber.setType(jsonObject.getInt("type"));
                                        userBean.setPrettyNumber(prettyNumber);
                                    }
                                    // The user bean is attached only here, after every user field,
                                    // including stealthy and prettyNumber, has been read.
                                    msgBean.setUser(userBean);
                                }
                            }
                            if (object.has("medal")) {
                                JSONObject medalObject = object.getJSONObject("medal");
                                if (medalObject != null) {
                                    // Only the medal keys that are present are copied; absent ones
                                    // leave the MedalBean defaults in place.
                                    MedalBean bean = new MedalBean();
                                    //主播房间号
                                    if (medalObject.has("roomId")) {
                                        bean.setRoomId(medalObject.getInt("roomId"));
                                    }
                                    if (medalObject.has("domain")) {
                                        bean.setDomain(medalObject.getString("domain"));
                                    }
                                    if (medalObject.has("fan")) {
                                        bean.setFan(medalObject.getInt("fan"));
                                    }
                                    //粉丝等级
                                    if (medalObject.has("level")) {
                                        bean.setLevel(medalObject.getInt("level"));
                                    }
                                    //主播名
                                    if (medalObject.has("name")) {
                                        bean.setName(medalObject.getString("name"));
                                    }
                                    msgBean.setMedal(bean);
                                }
                            }

                            if (object.has("taskMedal")) {
                                // getJSONArray throws if taskMedal is not an array, which ends
                                // parsing of this message. An empty array leaves the task medal
                                // list unset rather than empty.
                                JSONArray taskMedal = object.getJSONArray("taskMedal");
                                if (taskMedal != null && taskMedal.length() > 0) {
                                    List<TaskMedalEntity> taskMedalEntities = new ArrayList<>();
                                    for (int i = 0; i < taskMedal.length(); i++) {
                                        // Elements must be objects, or getJSONObject throws and
                                        // the partial list built so far is never attached.
                                        JSONObject job = taskMedal.getJSONObject(i);
                                        if (job != null) {
                                            TaskMedalEntity entity = new TaskMedalEntity();
                                            // Entry fields use opt getters, so a missing key
                                            // becomes 0 instead of failing the entry.
                                            entity.setExpriationDate(job.optLong("expriationDate"));
                                            entity.setIsShow(job.optInt("isShow"));
                                            entity.setMedalId(job.optInt("medalId"));
                                            entity.setWearedTime(job.optInt("wearedTime"));
                                            taskMedalEntities.add(entity);
                                        }
                                    }
                                    msgBean.setTaskMedalEntities(taskMedalEntities);
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any parsing error lands here, and the bean is still returned with every field set
            // before the failing key.
            e.printStackTrace();
        }
        return msgBean;
    }

    /**
     * Reads the success, code and count flags of a subscription reply. A null or unparsable string
     * returns a FeedBean with its defaults. A key of the wrong type stops reading at that key but
     * keeps the earlier ones.
     */
    public FeedBean covertSubData(String content) {
        FeedBean feedBean = new FeedBean();
        if (content != null) {
            try {
                JSONObject json = new JSONObject(content);
                if (json != null) {
                    if (json.has("success")) {
                        feedBean.setSuccess(json.getBoolean("success"));
                    }
                    if (json.has("code")) {
                        feedBean.setCode(json.getInt("code"));
                    }
                    if (json.has("count")) {
                        feedBean.setCount(json.getInt("count"));
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        return feedBean;
    }


    /**
     * Copies the token and user id from the login result. A null input yields an empty
     * ThirdOauthInfo rather than null.
     */
    public ThirdOauthInfo convertThirdOauthInfo(OauthUserInfo info) {
        ThirdOauthInfo oauthInfo = new ThirdOauthInfo();
        if (info != null) {
            oauthInfo.setToken(info.getToken());
            oauthInfo.setUserId(info.getUserId());
        }
        return oauthInfo;
    }


    /**
     * Parses a JSON array of ranking rows, keeping array order and copying each optional key when
     * present. A non-object element throws ClassCastException inside the loop, and the catch
     * returns only the rows before it: [{"userId":"7"}, 5] gives one item.
     */
    public ArrayList<RankItem> covertRankInfo(String content) {
        ArrayList<RankItem> beanList = new ArrayList<>();
        if (content != null) {
            try {
                JSONArray jsonArray = new JSONArray(content);
                if (jsonArray != null && jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        RankItem bean = new RankItem();
                        JSONObject json = (JSONObject) jsonArray.get(i);
                        if (json.has("trend")) {
                            bean.setTrend(json.getInt("trend"));
                        }
                        if (json.has("count")) {
                            bean.setCount(json.getInt("count"));
                        }
                        if (json.has("userId")) {
                            bean.setUserId(json.getString("userId"));
                        }
                        if (json.has("userName")) {
                            bean.setUserName(json.getString("userName"));
                        }
                        if (json.has("avatar")) {
                            bean.setAvatar(json.getString("avatar"));
                        }
                        if (json.has("newGrade")) {
                            bean.setNewGrade(json.getInt("newGrade"));
                        }
                        // Each row is stamped with the local clock at parse time, not a server
                        // time. System.currentTimeMillis is called per row, so rows from one call
                        // can differ by a few milliseconds.
                        bean.setTime(System.currentTimeMillis());
                        beanList.add(bean);
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        return beanList;
    }

    /**
     * Returns the integer under result, or 0 when the content is null or unparsable, lacks the
     * key, or holds a value getInt cannot convert. A real count of 0 and a failure cannot be told
     * apart.
     */
    public int covertOnlineCount(String content) {
        int count = 0;
        if (content != null) {
            try {
                JSONObject json = new JSONObject(content);
                if (json != null && json.has("result")) {
                    count = json.getInt("result");
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return count;
    }

    /**
     * Same shape as covertOnlineCount, but the fallback is -3 instead of 0 when the content is
     * null or unparsable or has no usable result. A caller can tell a missing answer from any
     * returned value other than -3.
     */
    public int covertAuthorityInfo(String content) {
        int result = -3;
        if (content != null) {
            try {
                JSONObject json = new JSONObject(content);
                if (json != null && json.has("result")) {
                    result = json.getInt("result");
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        return result;
    }

    /**
     * Parses a room detail JSON into LivingRoomInfo, copying each key only when present, and logs
     * both the raw input and the result. A strictly typed key with the wrong type stops reading
     * and leaves later keys unset. The one exception is beginTime, whose failure is contained
     * below.
     */
    public LivingRoomInfo covertLivingRoomInfo(String content) {
        LogUtils.d("action room info --------- " + content);
        LivingRoomInfo info = new LivingRoomInfo();
        if (content != null) {
            try {
                JSONObject json = new JSONObject(content);
                if (json != null) {
                    if (json.has("grade")) {
                        info.setGrade(json.getInt("grade"));
                    }
                    if (json.has("onlineCount")) {
                        info.setOnlineCount(json.getInt("onlineCount"));
                    }
                    if (json.has("subscribeCount")) {
                        info.setSubscribeCount(json.getInt("subscribeCount"));
                    }
                    if (json.has("itemCount")) {
                        info.setItemCount(json.getInt("itemCount"));
                    }
                    if (json.has("cover")) {
                        info.setCover(json.getString("cover"));
                    }
                    if (json.has("title")) {
                        info.setTitle(json.getString("title"));
                    }
                    // TextUtils.isEmpty skips an empty beginTime, so parseTime never receives it.
                    if (json.has("beginTime") && !TextUtils.isEmpty(json.getString("beginTime"))) {
                        try {
                            // The inner catch confines a malformed time to this one field, so the
                            // keys after it are still read. The numeric arguments go to
                            // TimeUtils.parseTime unchanged.
                            info.setBeginTime(TimeUtils.parseTime(json.getString("beginTime"), 6, 19));
                        } catch (Exception ex) {

                        }
                    }
                    if (json.has("streamUri")) {
                        info.setStreamUri(json.getString("streamUri"));
                    }
                    if (json.has("upStreamUrl")) {
                        info.setUpStreamUrl(json.getString("upStreamUrl"));
                    }

                    if (json.has("userId")) {
                        info.setUserId(json.getString("userId"));
                    }

                    if (json.has("userName")) {
                        info.setUserName(json.getString("userName"));
                    }

                    if (json.has("address")) {
                        info.setAddress(json.getString("address"));
                    }

                    if (json.has("result")) {
                        info.setResult(json.getInt("result"));
                    }
                    if (json.has("model")) {
                        info.setModel(json.optString("model"));
                    }

                    if (json.has("liveSourceType")) {
                        info.setLiveSourceType(json.getInt("liveSourceType"));
                    }

                    if (json.has("liveStreamType")) {
                        info.setLiveStreamType(json.getInt("liveStreamType"));
                    }

                    if (json.has("watchDirections")) {
                        info.setWatchDirections(json.getString("watchDirections"));
                    }

                    if (json.has("device")) {
                        info.setDevice(json.getInt("device"));
                    }
                    if (json.has("playId")) {
                        info.setPlayId(json.getInt("playId"));
                    }
                    if (json.has("roomId")) {
                        info.setRoomId(json.getInt("roomId"));
                    }
                    if (json.has("domain")) {
                        info.setDomain(json.getString("domain"));
                    }
                    if (json.has("name")) {
                        // The room's display name arrives under name and is stored as roomName.
                        info.setRoomName(json.getString("name"));
                    }
                    if (json.has("logo")) {
                        info.setLogo(json.getString("logo"));
                    }
                    if (json.has("desc")) {
                        info.setDesc(json.getString("desc"));
                    }
                    if (json.has("type")) {
                        info.setType(json.getInt("type"));
                    }
                    if (json.has("closed")) {
                        info.setClosed(json.getBoolean("closed"));
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        LogUtils.d("action room info -----LivingRoomInfo ---- " + info.toString());

        return info;
    }

    /**
     * Parses a paged live-stream list. Unlike most methods here, it lets JSONException reach the
     * caller. An empty list comes back when data or total is missing, total is not positive, or
     * items is empty. Channel fields use strict getters, so a channel lacking any one of them
     * aborts the whole parse instead of skipping that item.
     */
    public ArrayList<Stream> parseStreamList(String content) throws JSONException {

        ArrayList<Stream> list = new ArrayList<Stream>();
        JSONObject rootObj = new JSONObject(content);
        if (rootObj.has(Constants.Live.KEY_DATA)) {
            JSONObject dataObj = rootObj.getJSONObject(Constants.Live.KEY_DATA);
            if (dataObj != null) {
                // total gates the read: even a non-empty items array is ignored when total is 0.
                if (dataObj.has(Constants.Live.KEY_TOTAL) && dataObj.getInt(Constants.Live.KEY_TOTAL) > 0) {
                    if (dataObj.has(Constants.Live.KEY_ITEMS)) {
                        JSONArray json = dataObj.getJSONArray(Constants.Live.KEY_ITEMS);
                        if (json != null && json.length() > 0) {
                            Stream stream = null;
                            JSONObject obj = null;
                            for (int i = 0; i < json.length(); i++) {
                                // Elements are cast directly, so a non-object element throws
                                // ClassCastException. That exception is not a JSONException and is
                                // not declared.
                                obj = (JSONObject) json.get(i);
                                if (obj != null) {
                                    stream = new Stream();
                                    if (obj.has(Constants.Live.KEY_VIEWERS)) {
                                        stream.setViewers(obj.getString(Constants.Live.KEY_VIEWERS));
                                    }
                                    if (obj.has(Constants.Live.KEY_PREVIEW)) {
                                        stream.setPreview(obj.getString(Constants.Live.KEY_PREVIEW));
                                    }
                                    if (obj.has(Constants.Live.KEY_CHANNEL)) {
                                        JSONObject user = obj.getJSONObject(Constants.Live.KEY_CHANNEL);
                                        if (user != null) {
                                            stream.setDomain(user.getString(Constants.Live.KEY_DOMAIN));
                                            stream.setId(user.getString(Constants.Live.KEY_ID));
                                            stream.setName(user.getString(Constants.Live.KEY_NAME));
                                            stream.setAvatar(user.getString(Constants.Live.KEY_AVATAR));
                                            stream.setStatus(user.getString(Constants.Live.KEY_STATUS));
                                            stream.setLive_source(user.getInt(Constants.Live.KEY_LIVE_SOURCE));
                                            stream.setStream_types(user.getInt(Constants.Live.KEY_STREAM_TYPES));
                                            // getString on the tag runs before the followers check
                                            // and throws if the channel has no tag. The match flag
                                            // is true only for the exact literal 赛事.
                                            boolean isMatch = "赛事".equals(user.getString(Constants.Live.KEY_TAG));
                                            // followers is the only optional channel key.
                                            if (user.has("followers")) {
                                                stream.setFollowers(user.getInt("followers"));
                                            }

                                            stream.setMatch(isMatch);
                                        }
                                    }
                                    if (obj.has(Constants.Live.KEY_GAME)) {
                                        JSONObject game = obj.getJSONObject(Constants.Live.KEY_GAME);
                                        if (game != null) {
                                            // Only the game name is kept from the game object.
                                            stream.setGameName(game.getString(Constants.Live.KEY_NAME));
                                        }
                                    }
                                }

                                list.add(stream);
                            }
                        }
                    }
                }
            }
        }

        return list;
    }


    /**
     * Splits room managers by role into a two-element array: index 0 holds uids with the MANAGER
     * role, index 1 those with SUPER_MANAGER. Entries with uid 0 or any other role are dropped,
     * and a null input gives two empty lists. The array is created raw, so its element type is
     * unchecked. Example: (5, MANAGER), (0, SUPER_MANAGER), (9, SUPER_MANAGER) gives [[5], [9]].
     */
    public List<Integer>[] convertSuperMangerUids(List<RoomManagerInfo> list) {
        List<Integer> manageUids = new ArrayList<>();
        List<Integer> superUids = new ArrayList<>();
        if (list != null) {
            for (RoomManagerInfo info : list) {
                int uid = info.getUid();
                if (uid != 0) {
                    if (info.getRoleId() == Constants.Role.MANAGER) {
                        manageUids.add(uid);
                    } else if (info.getRoleId() == Constants.Role.SUPER_MANAGER) {
                        superUids.add(uid);
                    }
                }

            }
        }

        return new List[]{manageUids, superUids};
    }

    /**
     * Collects, in list order, the uids whose role id is 2 or SUPER_MANAGER, skipping uid 0. A
     * null list yields an empty list.
     */
    public List<Integer> convertUids(List<RoomManagerInfo> list, UserType type) {
        List<Integer> uids = new ArrayList<>();
        if (list != null) {
            for (RoomManagerInfo info : list) {
                int uid = info.getUid();
                if (uid != 0 && (info.getRoleId() == 2 || info.getRoleId() == Constants.Role.SUPER_MANAGER)) {
                    uids.add(uid);
                }
            }
        }

        return uids;
    }

    /**
     * Copies the result ids into a new list, so callers can change the returned list without
     * touching the SpecialUserList. A null wrapper or a null result gives an empty list.
     */
    public List<Integer> convertUids(SpecialUserList list) {
        List<Integer> uids = new ArrayList<>();
        if (list != null) {
            List<Integer> ids = list.getResult();
            if (ids != null) {
                uids.addAll(ids);
            }

        }
        return uids;
    }

    /**
     * 修复升级配置
     */
    public ArrayList<FixConfigBean> convertHotFixBean(String fixConfig) {
        // Each element of the fix config array may carry a native block, a react block or both.
        // Each block becomes its own FixConfigBean tagged with its type, native before react, in
        // array order. appVersion is copied into a String array of the same length. Any failure,
        // such as a non-object element or block, stops parsing and returns the beans built so far.
        ArrayList<FixConfigBean> beanList = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(fixConfig);
            for (int i = 0; i < array.length(); i++) {
                JSONObject json = (JSONObject) array.get(i);
                //原生修复
                if (json.has("native")) {
                    FixConfigBean bean = new FixConfigBean();
                    JSONObject nativeJson = (JSONObject) json.get("native");
                    bean.setFixType("native");
                    if (nativeJson.has("appVersion")) {
                        JSONArray versionArray = nativeJson.getJSONArray("appVersion");
                        String versions[] = new String[versionArray.length()];
                        for (int k = 0; k < versionArray.length(); k++) {
                            versions[k] = versionArray.getString(k);
                        }
                        bean.setAppVersion(versions);
                    }
                    if (nativeJson.has("downloadUrl")) {
                        bean.setDownloadUrl(nativeJson.getString("downloadUrl"));
                    }
                    if (nativeJson.has("label")) {
                        bean.setLabel(nativeJson.getString("label"));
                    }
                    if (nativeJson.has("packageHash")) {
                        bean.setPackagehash(nativeJson.getString("packageHash"));
                    }
                    // Each bean is logged before it is added, so the log shows exactly the entries
                    // that were accepted.
                    LogUtils.d("fix config --------- : " + bean.toString());
                    beanList.add(bean);
                }

                //react热更新
                if (json.has("react")) {
                    FixConfigBean bean = new FixConfigBean();
                    JSONObject reactJson = (JSONObject) json.get("react");
                    bean.setFixType("react");
                    if (reactJson.has("appVersion")) {
                        JSONArray versionArray = reactJson.getJSONArray("appVersion");
                        String versions[] = new String[versionArray.length()];
                        for (int k = 0; k < versionArray.length(); k++) {
                            versions[k] = versionArray.getString(k);
                        }
                        bean.setAppVersion(versions);
                    }
                    if (reactJson.has("downloadUrl")) {
                        bean.setDownloadUrl(reactJson.getString("downloadUrl"));
                    }
                    if (reactJson.has("label")) {
                        bean.setLabel(reactJson.getString("label"));
                    }
                    if (reactJson.has("packageHash")) {
                        bean.setPackagehash(reactJson.getString("packageHash"));
                    }
                    LogUtils.d("fix config --------- : " + bean.toString());
                    beanList.add(bean);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return beanList;
    }

    /**
     * Same result-or-0 pattern as covertOnlineCount. Unparsable input or a missing result gives 0
     * through the catch.
     */
    public int convertLikeCount(String result) {
        int count = 0;
        try {
            JSONObject json = new JSONObject(result);
            if (json != null && json.has("result")) {
                count = json.getInt("result");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return count;
    }

    /**
     * 转换轮询消息
     *
     * @param result 返回的消息结果
     * @return 返回当前的消息列表
     */
    public ChatListBean convertPollMsg(String result) {
        // Builds one poll batch. from and next are copied when present, and each element of msgs
        // becomes a PollMsgBean through fromMsg, with null results dropped. Once parsing reaches
        // msgs, the bean always gets a list, empty when the key is absent. A failure before that
        // point leaves msgs unset.
        ChatListBean bean = new ChatListBean();
        try {
            JSONObject obj = new JSONObject(result);
            // The parsed object is logged as re-serialised text, not as the raw input string.
            LogUtils.d("after convert:" + obj.toString());
            if (obj != null) {
                //开始时间戳
                if (obj.has("from")) {
                    bean.setFrom(obj.getLong("from"));
                }
                if (obj.has("next")) {
                    bean.setNext(obj.getInt("next"));
                }
                List<PollMsgBean> msgList = new ArrayList<>();
                if (obj.has("msgs")) {
                    JSONArray msgsArray = obj.getJSONArray("msgs");
                    if (msgsArray != null && msgsArray.length() > 0) {
                        for (int i = 0; i < msgsArray.length(); i++) {
                            // The cast assumes every message is an object. A non-object throws,
                            // and msgs stays unset because setMsgs runs only after the loop.
                            PollMsgBean msgBean = new PollMsgBean().fromMsg((JSONObject) msgsArray.get(i));
                            if (msgBean != null) {
                                msgList.add(msgBean);
                            }
                        }
                    }
                    bean.setMsgs(msgList);
                } else {
                    bean.setMsgs(msgList);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            Log.e("systemNotice", ex.getMessage());
        }
        return bean;
    }

    /**
     * Maps a verification-code request type to its request string; any other constant returns
     * null. A null type throws NullPointerException from the switch, as Java does for enum
     * switches on null.
     */
    public String getVercodeType(ReqType type) {
        String vercodeType = null;
        switch (type) {
            case REGISTER:
                vercodeType = "register";
                break;
            case FORGET:
                vercodeType = "forget";
                break;
            case BINDPHONE:
                vercodeType = "voiceverify";
                break;
            case QUICK_LOGIN:
                vercodeType = "login";
                break;
            default:
                break;

        }

        return vercodeType;
    }

    /**
     * Copies the success flag and error message; resp must be non-null.
     */
    public BaseRsp convertPassPortResp(PassportResp resp) {
        BaseRsp baseRsp = new BaseRsp();
        baseRsp.setSuccess(resp.isSuccess());
        baseRsp.setErrorMsg(resp.getError_msg());
        return baseRsp;
    }

    /**
     * Flattens a user card into a UserInfoBean. The numeric user id becomes a string, grade goes
     * to newGrade, and phone, room id and balance move into a fresh profiles bean. A null card
     * returns an empty UserInfoBean.
     */
    public UserInfoBean convertUserInfo(UserCard card) {
        UserInfoBean infoBean = new UserInfoBean();
        if (card != null) {
            infoBean.setUid(card.getUserId() + "");
            infoBean.setAvatar(card.getAvatar());
            infoBean.setNewGrade(card.getGrade());
            infoBean.setNickname(card.getUserName());

            UserInfoProfilesBean profilesBean = new UserInfoProfilesBean();
            profilesBean.setPhone(card.getPhoneNum());
            profilesBean.setRoomId(card.getRoomId());
            profilesBean.setUserbalance(card.getBalanceCount());
            infoBean.setProfiles(profilesBean);
            infoBean.setSign(card.getSign());
        }
        return infoBean;
    }

    /**
     * 转换价格
     */
    public List<PriceInfo> convertPayConfig(String lcoin) {
        // Reads a flat price map by splitting text instead of using a JSON parser. {"a":10,"b":25}
        // is trimmed to "a":10,"b":25, split on commas into "a":10 and "b":25, then split on
        // colons. Each key is dropped, and 10 and 25 become prices, each named by PriceFormatter
        // with the 龙币 unit appended.
        List<PriceInfo> list = new ArrayList<>();

        //去掉两端大括号
        String temp = lcoin.substring(1, lcoin.lastIndexOf("}"));
        // The substring above needs a non-null lcoin with a closing brace after its first
        // character; otherwise it throws, and nothing here catches it. The first character is
        // always dropped as the opening brace. A piece that does not split into exactly two parts,
        // such as a value containing a colon, is skipped.
        for (String string : temp.split(",")) {
            String arr[] = string.split(":");
            if (arr == null || arr.length != 2) continue;
            PriceInfo pInfo = new PriceInfo();
            pInfo.price = NumberUtils.toDouble(arr[1]);
            pInfo.priceName = PriceFormatter.format(pInfo.price, false) + "龙币";
            list.add(pInfo);
        }
        return list;
    }

    /**
     * Builds a room's gift panel in ordered steps. The layout in giftString becomes name-only
     * placeholders grouped by tab and by activity, with chargeStorage inserted first. Each list is
     * then reordered and filled from the appBS config. An index greater than 0 puts a dialect gift
     * first in every list. The same AllGifts object is returned with its lists replaced.
     */
    public AllGifts parseRoomGifts(String appBS, String giftString, int index, String chargeStorage) {
        AllGifts allGifts = parseEffectiveGiftInfoForList(giftString, chargeStorage);
        // The inflate methods iterate both maps in place, so the maps must be set.
        // parseEffectiveGiftInfoForList sets them only when giftString is a non-empty array or
        // when parsing fails.
        Map<Integer, AllTabGifts> listGiftsMap = allGifts.getAllListGiftsMap();
        Map<Integer, AllChargeGifts> chargeGiftsMap = allGifts.getAllChargeGiftsMap();
        // Tab lists are filled before charge lists. Each call touches only its own map, so their
        // order does not change the result.
        inflateListGift(listGiftsMap, appBS, index);
        inflateChargeGift(chargeGiftsMap, appBS, index);
        return allGifts;
    }

    /**
     * For every activity group with a positive index, the first gift named flower moves to the
     * front and is renamed dialect. If there is none, a new placeholder named dialect goes there.
     * The list is then replaced by parseAllGiftsInfo's output. Example: [a, flower, b] with index
     * 1 becomes [dialect, a, b], where dialect is the former flower object.
     */
    private void inflateChargeGift(Map<Integer, AllChargeGifts> chargeGiftsMap, String appBS, int index) {
        Iterator<Map.Entry<Integer, AllChargeGifts>> iterator = chargeGiftsMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<Integer, AllChargeGifts> next = iterator.next();
            AllChargeGifts value = next.getValue();
            List<Gifts> allChargeGifts = value.getAllChargeGifts();
            if (index > 0 && null != allChargeGifts) {//将找到的礼物改名为dialect并插到首位
                Gifts flower = null;
                int size = allChargeGifts.size();
                for (int i = 0; i < size; i++) {
                    Gifts candidate = allChargeGifts.get(i);
                    if ("flower".equals(candidate.getName())) {
                        flower = candidate;
                        // Removing and then breaking avoids walking a list whose indices just
                        // shifted. Only the first flower moves; any later ones keep their name.
                        allChargeGifts.remove(i);
                        break;
                    }
                }
                // A list without a flower entry leaves flower null, so a fresh Gifts is created to
                // hold the front "dialect" slot.
                if (null == flower) {//列表中没有flower，新建一条
                    flower = new Gifts();
                }
                // After the rename, parseAllGiftsInfo looks up a config entry named dialect, not
                // flower.
                flower.setName("dialect");
                allChargeGifts.add(0, flower);
            }
            // The result keeps only gifts with a matching usable config, in list order. A null
            // group list comes back as an empty list.
            allChargeGifts = parseAllGiftsInfo(appBS, allChargeGifts);
            value.setAllChargeGifts(allChargeGifts);
            next.setValue(value);
        }
    }

    /**
     * Applies the same flower-to-dialect move as inflateChargeGift to every tab of every tab
     * group, followed by config filling. Null groups, null tab lists and null tabs are skipped. A
     * null gift list in a tab becomes an empty list.
     */
    private void inflateListGift(Map<Integer, AllTabGifts> listGiftsMap, String appBS, int index) {
        Iterator<Map.Entry<Integer, AllTabGifts>> iterator = listGiftsMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<Integer, AllTabGifts> next = iterator.next();
            AllTabGifts value = next.getValue();
            if (null != value) {
                List<TabGift> allTabGifts = value.getAllTabGifts();
                if (null != allTabGifts) {
                    for (TabGift gift : allTabGifts) {
                        if (null != gift) {
                            List<Gifts> giftses = gift.getGiftses();
                            // In a group's first tab, parseEffectiveGiftInfoForList already put
                            // the chargeStorage gift at index 0. The dialect gift inserted here
                            // lands before it and pushes it to second place.
                            if (null != giftses && index > 0) {//将找到的礼物改名为dialect并插到首位
                                Gifts flower = null;
                                int size = giftses.size();
                                for (int i = 0; i < size; i++) {
                                    Gifts candidate = giftses.get(i);
                                    if ("flower".equals(candidate.getName())) {
                                        flower = candidate;
                                        giftses.remove(i);
                                        break;
                                    }
                                }
                                if (null == flower) {
                                    flower = new Gifts();
                                }
                                flower.setName("dialect");
                                giftses.add(0, flower);
                            }
                            // The new list holds only configured gifts, in the tab's order.
                            giftses = parseAllGiftsInfo(appBS, giftses);
                            gift.setGiftses(giftses);
                        }
                    }
                }
            }
        }
    }

    /**
     * 应用礼物的配置
     */
    public ArrayList<Gifts> parseAllGiftsInfo(String result, List<Gifts> allGifts) {
        // Applies a JSON array of gift configs in result to the placeholder list allGifts. Only
        // configs whose type is 0 or absent are used. Each is matched by exact name to the first
        // placeholder with that name, and its fields are written onto that same object, changing
        // the input gifts in place. Unmatched configs and placeholders are left out, and the
        // output follows allGifts order. Example: placeholders [dialect, a, b] with configs for b,
        // a and x give [a, b].
        ArrayList<Gifts> list = new ArrayList<Gifts>();
        try {
            JSONArray arr = new JSONArray(result);
            if (arr != null && arr.length() > 0) {
                JSONObject obj = null;
                Gifts gifts = null;
                int size = arr.length();
                for (int i = 0; i < size; i++) {

                    // The cast assumes object elements. Anything else throws, and the catch keeps
                    // the gifts matched so far, which are still reordered.
                    obj = (JSONObject) arr.get(i);
                    if (obj == null) continue;
                    // The type-1 entry named appbs is passed over here; parseGiftConfig is where
                    // an appbs entry's cost value is read.
                    if (obj.has("type") && obj.getInt("type") == 1 && obj.has("name")
                            && "appbs".equals(obj.getString("name"))) {
                        continue;
                    }
                    //只处理 type 为 0 或没有 type 的礼物
                    if (obj.has("type") && obj.getInt("type") != 0) {
                        continue;
                    }


                    // With no placeholders nothing can match, so the loop stops at the first
                    // usable config instead of scanning the rest.
                    if (allGifts == null || allGifts.size() == 0)
                        break;

                    if (obj.has("name")) {
                        String giftName = obj.getString("name");
                        if (giftName != null) {
                            int sizeLocal = allGifts.size();
                            gifts = null;
                            for (int j = 0; j < sizeLocal; j++) {
                                Gifts gifts2 = allGifts.get(j);
                                // Names are compared exactly and case-sensitively. A placeholder
                                // without a name never matches.
                                if (gifts2.getName() != null && gifts2.getName().equals(giftName)) {
                                    gifts = gifts2;
                                    break;
                                }
                            }
                            // A config with no placeholder of the same name is skipped; it does
                            // not create a gift.
                            if (gifts == null) continue;

                            gifts.setName(giftName);
                            // Each key is copied only when present, so an absent key leaves
                            // whatever value the Gifts object already held.
                            if (obj.has("id")) {
                                gifts.setGiftId(obj.getInt("id"));
                            }
                            if (obj.has("kind")) {
                                gifts.setKind(obj.optInt("kind"));
                            }
                            if (obj.has("title")) {
                                gifts.setTitle(obj.getString("title"));
                            }
                            if (obj.has("experience")) {
                                gifts.setExperience(obj.getInt("experience"));
                            }
                            if (obj.has("contribution")) {
                                gifts.setContribution(obj.getInt("contribution"));
                            }
                            if (obj.has("experience")) {
                                gifts.setExperience(obj.getInt("experience"));
                            }
                            if (obj.has("newBannerIcon")) {
                                gifts.setNewBannerIcon(obj.optString("newBannerIcon"));
                            }
                            if (obj.has("backgroundAppIcon2")) {
                                gifts.setBackgroundAppIcon2(obj.optString("backgroundAppIcon2"));
                            }
                            if (obj.has("backgroundAppIcon2Url")) {
                                gifts.setBackgroundAppIcon2Url(obj.optString("backgroundAppIcon2Url"));
                            }
                            if (obj.has("consumeAppIcon")) {
                                gifts.setConsumeAppIcon(obj.optString("consumeAppIcon"));
                            }
                            if (obj.has("consumeAppIconUrl")) {
                                gifts.setConsumeAppIconUrl(obj.optString("consumeAppIconUrl"));
                            }
                            if (obj.has("itemSortedIndex")) {
                                gifts.setItemSortedIndex(obj.optInt("itemSortedIndex"));
                            }
                            if (obj.has("comboInteval")) {
                                gifts.setComboInteval(obj.optInt("comboInteval"));
                            }

                            if (obj.has("costType")) {
                                gifts.setCostType(obj.optInt("costType"));
                            }
                            if (obj.has("costValue")) {
                                gifts.setCostValue(obj.optDouble("costValue"));
                            }
                            // Every matched gift starts with the quantity picker enabled; only the
                            // postActions rule below can turn it off.
                            gifts.setHasOptions(true);
                            //发送配了数量输入弹窗
                            if (obj.has("postActions")) {
                                JSONArray postActions = obj.getJSONArray("postActions");
                                int actionsLength = postActions.length();
                                for (int k = 0; k < actionsLength; k++) {
                                    JSONObject postAction = postActions.getJSONObject(k);
                                    // The picker is disabled by the first post action whose type
                                    // is 0 and whose params object also has type 0; other actions
                                    // are ignored. Every post action must be an object, or
                                    // getJSONObject throws.
                                    if (postAction.has("type") && postAction.getInt("type") == 0
                                            && postAction.has("params")) {
                                        JSONObject params = postAction.getJSONObject("params");
                                        if (params.has("type") && params.getInt("type") == 0) {
                                            //礼包数量不弹窗
                                            gifts.setHasOptions(false);
                                            break;
                                        }
                                    }
                                }
                            }
                            // Options copy the gift's name and id, so the id must already be set
                            // above. A config without an id produces options carrying whatever id
                            // the Gifts object held before.
                            if (obj.has("options")) {
                                JSONArray optionArray = obj.getJSONArray("options");
                                ArrayList<Options> options = new ArrayList<Options>();
                                if (optionArray != null && optionArray.length() > 0) {
                                    JSONObject optionObj = null;
                                    int optionLength = optionArray.length();
                                    for (int j = 0; j < optionLength; j++) {
                                        optionObj = (JSONObject) optionArray.get(j);
                                        Options option = new Options();
                                        if (optionObj.has("canInput")) {
                                            option.setCanInput(optionObj.getBoolean("canInput"));
                                        }
                                        if (optionObj.has("note")) {
                                            option.setNote(optionObj.getString("note"));
                                        }
                                        if (optionObj.has("num")) {
                                            option.setNum(optionObj.getInt("num"));
                                        }
                                        option.setName(gifts.getName());
                                        option.setGiftId(gifts.getGiftId());
                                        options.add(option);
                                    }
                                }
                                // An empty options array still sets an empty list, which differs
                                // from a config without options: that one leaves the field
                                // untouched.
                                gifts.setOptionses(options);
                            }

                            list.add(gifts);
                        }
                    }

                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        //按传入列表的顺序排序
        if (list.size() > 0) {
            ArrayList<Gifts> tempList = new ArrayList<>();
            tempList.addAll(list);
            list.clear();

            // allGifts is non-null here, since a non-empty list requires at least one match in it.
            for (int i = 0, size = allGifts.size(); i < size; i++) {
                Gifts gifts1 = allGifts.get(i);
                for (int j = 0; j < tempList.size(); j++) {
                    Gifts gifts = tempList.get(j);
                    if (gifts1 == gifts) {
                        list.add(gifts1);
                        break;
                    }
                }
            }
        }
        return list;
    }

    /**
     * 解析礼物列表配置
     */
    public static AllGifts parseEffectiveGiftInfoForList(String giftResult, String chargeStorage) {

        // Parses the gift layout. Each top-level element is a group with an optional time window,
        // an optional tabItems array of named tabs of gift names, and an optional activityItems
        // array of gift names. Gifts created here carry only a name; parseAllGiftsInfo fills the
        // rest later. Both maps are keyed by the group's array index, so a group with only
        // activity items leaves a gap in the tab map.
        AllGifts allGifts = new AllGifts();
        // LinkedHashMap keeps iteration in array order for the inflate methods; a plain HashMap
        // would not guarantee that.
        Map<Integer, AllTabGifts> allTabGifts = new LinkedHashMap<>();
        Map<Integer, AllChargeGifts> allChargeGifts = new LinkedHashMap<>();

        try {
            JSONArray giftArr = new JSONArray(giftResult);
            int giftLength = giftArr.length();
            // The maps are attached to allGifts only on the success path inside this block or in
            // the catch. An empty array returns an AllGifts without them.
            if (giftArr != null && giftLength > 0) {
                JSONObject jsonObject;
                for (int i = 0; i < giftLength; i++) {
                    // Non-object elements throw ClassCastException, which the catch below handles
                    // while keeping the groups parsed before.
                    jsonObject = (JSONObject) giftArr.get(i);
                    if (null == jsonObject) continue;

                    String startTime = null;
                    String endTime = null;

                    // The window strings are stored as given, not parsed, and shared by every tab
                    // and by the activity list of this group.
                    if (jsonObject.has("startTime")) {
                        startTime = jsonObject.getString("startTime");
                    }
                    if (jsonObject.has("endTime")) {
                        endTime = jsonObject.getString("endTime");
                    }

                    if (jsonObject.has("tabItems")) {
                        AllTabGifts tabGifts = new AllTabGifts();
                        List<TabGift> giftList = new ArrayList<>();
                        JSONArray jsonArray = jsonObject.getJSONArray("tabItems");
                        if (jsonArray != null && jsonArray.length() > 0) {
                            JSONObject object;
                            for (int j = 0; j < jsonArray.length(); j++) {
                                TabGift tabGift = new TabGift();
                                tabGift.startTime = startTime;
                                tabGift.endTime = endTime;
                                // A tab without a name, or with a null one, gets an empty string.
                                String name = "";
                                List<Gifts> list = new ArrayList<>();

                                object = (JSONObject) jsonArray.get(j);
                                if (object != null && object.has("name")) {
                                    name = object.getString("name");
                                    if (name == null) {
                                        name = "";
                                    }
                                }

                                if (object != null && object.has("items")) {
                                    JSONArray items = object.getJSONArray("items");
                                    if (items != null && items.length() > 0) {
                                        Gifts gift;
                                        for (int k = 0; k < items.length(); k++) {
                                            gift = new Gifts();
                                            String giftString = items.getString(k);
                                            // An empty item string still adds a nameless
                                            // placeholder. parseAllGiftsInfo cannot match it, so
                                            // it drops out later.
                                            if (!TextUtils.isEmpty(giftString)) {
                                                gift.setName(giftString);
                                            }
                                            list.add(gift);
                                        }

                                    }
                                }

                                // Applies to the first tab of every tab group, not only the first
                                // group. The storage gift goes to index 0, before the tab's own
                                // items: chargeStorage "s" with items [a, b] gives [s, a, b].
                                if (j == 0 && !TextUtils.isEmpty(chargeStorage)) {//第一个tab首位加入临时礼物
                                    Gifts flower = new Gifts();
                                    flower.setName(chargeStorage);
                                    if (null != list) {
                                        list.add(0, flower);
                                    }
                                }
                                tabGift.name = name;
                                tabGift.setGiftses(list);
                                giftList.add(tabGift);
                            }
                        }
                        tabGifts.setAllTabGifts(giftList);
                        // The key is the group's index in the top-level array, shared with
                        // allChargeGifts for the same group.
                        allTabGifts.put(i, tabGifts);
                    }

                    //应用活动礼物信息
                    if (jsonObject.has("activityItems")) {
                        //充值活动礼物
                        List<Gifts> chargeGifs = new ArrayList<>();
                        AllChargeGifts chargeGifts = new AllChargeGifts();
                        JSONArray chargeJSONArray = jsonObject.getJSONArray("activityItems");
                        if (chargeJSONArray != null && chargeJSONArray.length() > 0) {
                            // Activity items are bare name strings. As with tab items, an empty
                            // name still adds a nameless placeholder.
                            for (int k = 0; k < chargeJSONArray.length(); k++) {
                                Gifts gift = new Gifts();
                                String name = chargeJSONArray.getString(k);
                                if (!TextUtils.isEmpty(name)) {
                                    gift.setName(name);
                                }
                                chargeGifs.add(gift);
                            }
                        }
                        // The group's time window is set on the activity container even when both
                        // values are null.
                        chargeGifts.setStartTime(startTime);
                        chargeGifts.setEndTime(endTime);
                        chargeGifts.setAllChargeGifts(chargeGifs);
                        allChargeGifts.put(i, chargeGifts);
                    }
                }
                allGifts.setAllListGiftsMap(allTabGifts);
                allGifts.setAllChargeGiftsMap(allChargeGifts);
            }
        } catch (Exception e) {
            // On failure both maps keep the groups completed so far and are still attached, so
            // callers see a partial layout instead of none.
            e.printStackTrace();
            allGifts.setAllListGiftsMap(allTabGifts);
            allGifts.setAllChargeGiftsMap(allChargeGifts);
        }
        return allGifts;
    }

    /**
     * Returns null for empty content or any parse failure. Otherwise it returns a Notifications
     * holding gift entries followed by event entries. Capitalised keys select the isLocal spelling
     * and win over their lower-case twins when both exist.
     */
    public Notifications parseNotifications(String content) {
        Notifications notifications = null;
        if (!StringUtils.isEmpty(content)) {
            JSONObject jsonObject;
            List<Notifications.Notification> list = new ArrayList<>();
            try {
                jsonObject = new JSONObject(content);
                if (jsonObject.has("SystemMessageGifts")) {
                    // optJSONArray returns null for a non-array value, and parseSystemMessageGifts
                    // turns that into an empty list.
                    List<Notifications.Notification> gifts = parseSystemMessageGifts(true, jsonObject.optJSONArray("SystemMessageGifts"));
                    list.addAll(gifts);
                } else if (jsonObject.has("systemMessageGifts")) {
                    list.addAll(parseSystemMessageGifts(false, jsonObject.optJSONArray("systemMessageGifts")));
                }

                if (jsonObject.has("SystemMessageEdcs")) {
                    // getJSONArray throws if the value is not an array. The catch then returns
                    // null, dropping the gift entries already collected.
                    list.addAll(parseSystemMessageEdcs(true, jsonObject.getJSONArray("SystemMessageEdcs")));
                } else if (jsonObject.has("systemMessageEdcs")) {
                    list.addAll(parseSystemMessageEdcs(false, jsonObject.getJSONArray("systemMessageEdcs")));
                }

                // The result is created only after both lists parse, so callers get either the
                // full list or null.
                notifications = new Notifications();
                notifications.setNotifications(list);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return notifications;
    }

    /**
     * Decides voice chat support from a blocklist. It returns false when data is missing, when
     * Build.MODEL appears in the array for this manufacturer under data.device, or on any parse
     * error. Otherwise it returns true when the SDK level is at least data.minOSVersion. Example:
     * with {"data":{"minOSVersion":21,"device":{"VendorA":["M1"]}}}, a VendorA M1 gives false and
     * a VendorA M2 on SDK 28 gives true.
     */
    public boolean parseVoiceChatDeviceList(String content) {
        boolean isSupport = false;
        String model = Build.MANUFACTURER;//厂商
        String productModel = Build.MODEL;//型号
        try {
            JSONObject obj = new JSONObject(content);
            if (obj != null && obj.has("data")) {
                JSONObject devices = obj.optJSONObject("data");
                // A missing minOSVersion becomes 0, so every SDK level passes that check.
                int miniSdk = devices.has("minOSVersion") ? devices.optInt("minOSVersion") : 0;
                if (devices != null) {
                    JSONObject fullModel = devices.optJSONObject("device");
                    if (fullModel != null && !TextUtils.isEmpty(model) && fullModel.has(model)) {
                        JSONArray ps = fullModel.optJSONArray(model);
                        if (ps != null) {
                            String pName;
                            for (int i = 0; i < ps.length(); i++) {
                                pName = ps.optString(i);
                                if (productModel != null && pName != null) {
                                    if (productModel.equals(pName)) {
                                        // isSupport is still false here, so a listed model returns
                                        // false before the version check is reached.
                                        return isSupport;
                                    }
                                }
                            }
                        }
                    }
                }

                LogUtils.d("parseVoiceChatDeviceList --------- " + model + " --- " + productModel + " miniSdk : " + miniSdk);
                if (android.os.Build.VERSION.SDK_INT >= miniSdk) {
                    isSupport = true;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return isSupport;
    }

    /**
     * Whitelist check: data maps a manufacturer to an array of {device, minOSVersion}. It returns
     * true at the first entry whose device equals Build.MODEL and whose minOSVersion does not
     * exceed the SDK level, and false otherwise, including on parse errors. Example: entries M1/30
     * and M1/26 on an M1 with SDK 28 skip the first and match the second.
     */
    public boolean parseVoiceChatWhiteDeviceList(String content) {
        String model = Build.MANUFACTURER;//厂商
        String productModel = Build.MODEL;//型号
        int currentVersion = Build.VERSION.SDK_INT;
        try {
            JSONObject obj = new JSONObject(content);
            if (obj != null && obj.has("data")) {
                JSONObject data = obj.optJSONObject("data");
                if (data != null && !TextUtils.isEmpty(model) && data.has(model)) {
                    JSONArray array = data.getJSONArray(model);
                    if (array != null) {
                        JSONObject jsonItem;
                        String device;
                        int minOsVersion;
                        for (int i = 0; i < array.length(); i++) {
                            // A non-object entry throws and ends the scan through the catch with
                            // false.
                            jsonItem = (JSONObject) array.get(i);
                            if (jsonItem == null) continue;

                            device = jsonItem.optString("device");
                            // optInt gives 0 for a missing minOSVersion, so such an entry accepts
                            // any SDK level.
                            minOsVersion = jsonItem.optInt("minOSVersion");
                            LogUtils.d("parseVoiceChatDeviceList --------- " + productModel + " --- " + device + " ---- " + productModel.equals(device));
                            if (productModel != null && device != null) {
                                if (productModel.equals(device) && currentVersion >= minOsVersion) {
                                    return true;
                                }
                            }

                        }
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }

    //SystemMessageEdcs
    public List<Notifications.Notification> parseSystemMessageEdcs(boolean isLocal, JSONArray array) throws JSONException {

        // Converts event notification entries. isLocal chooses the key spelling: capitalised (Id,
        // Count, ItemName, User) when true, camel case when false. Every entry is marked as coming
        // from a special user. Gift kind, name and icon come from the GiftManager singleton by
        // item name. A JSONException, for example from a non-object element, leaves the method.
        List<Notifications.Notification> notifications = new ArrayList<>();
        if (array == null || array.length() == 0)
            return notifications;

        JSONObject obj;
        Notifications.Notification notification;
        int size = array.length();
        for (int i = 0; i < size; i++) {
            obj = array.getJSONObject(i);
            notification = new Notifications.Notification();
            notification.setId(isLocal ? obj.optInt("Id") : obj.optInt("id"));
            notification.setNumber(isLocal ? obj.optInt("Count") : obj.optInt("count"));
            notification.setRoomName(isLocal ? obj.optString("RoomName") : obj.optString("roomName"));
            // The top-level user id is only a first value. A nested user object below overwrites
            // it with its own uid, or 0 if that key is absent.
            notification.setUid(isLocal ? obj.optLong("UserId") : obj.optLong("userId"));
            notification.setAction(isLocal ? obj.optString("Action") : obj.optString("action"));
            notification.setCombo(isLocal ? obj.optInt("Combo") : obj.optInt("combo"));
            // comboId defaults to -1 when absent, while combo defaults to 0.
            notification.setComboId(isLocal ? obj.optInt("ComboId", -1) : obj.optInt("comboId", -1));
            String itemType = isLocal ? obj.optString("ItemName") : obj.optString("itemName");
            notification.setItemType(itemType);
            if (!TextUtils.isEmpty(itemType)) {
                // Enrichment happens only when the item name is non-empty and GiftManager knows
                // it; otherwise the gift fields keep their defaults.
                GiftManager.GiftItem info = GiftManager.getInstance().getGift(itemType);
                if (info != null) {
                    notification.setGiftKind(info.getKind());
                    notification.setGiftName(info.getName());
                    notification.setGiftUrl(Constants.Live.getGiftIconUrl(itemType, info.getIcon()));
                }
            }
            notification.setSpecialUser(true);
            // The presence test accepts either spelling, but the read uses the spelling chosen by
            // isLocal. The user object must use that spelling, or getJSONObject throws.
            if (obj.has("User") || obj.has("user")) {
                JSONObject karma = isLocal ? obj.getJSONObject("User") : obj.getJSONObject("user");
                if (karma == null) continue;
                notification.setUsername(isLocal ? karma.optString("Username") : karma.optString("username"));
                notification.setAvatar(isLocal ? karma.optString("Avatar") : karma.optString("avatar"));
                notification.setUid(isLocal ? karma.optLong("Uid") : karma.optLong("uid"));
                notification.setNewGrade(isLocal ? karma.optInt("NewGrade") : karma.optInt("newGrade"));
            }

            notifications.add(notification);
        }

        return notifications;
    }


    //systemMessageGifts
    public List<Notifications.Notification> parseSystemMessageGifts(boolean isLocal, JSONArray array) throws JSONException {
        // Gift-message counterpart of parseSystemMessageEdcs, with the same isLocal spelling rule.
        // It reads the item under ItemType or itemType, takes user fields from the entry itself,
        // and adds room, link, target user and stealthy data. It does not set specialUser.
        List<Notifications.Notification> notifications = new ArrayList<>();
        if (array == null || array.length() == 0) return notifications;

        JSONObject obj;
        Notifications.Notification notification;
        int size = array.length();
        for (int i = 0; i < size; i++) {
            obj = array.getJSONObject(i);
            notification = new Notifications.Notification();
            notification.setId(isLocal ? obj.optInt("Id") : obj.optInt("id"));
            notification.setRoomId(isLocal ? obj.optInt("RoomId") : obj.optInt("roomId"));
            notification.setUsername(isLocal ? obj.optString("UserName") : obj.optString("userName"));
            notification.setNumber(isLocal ? obj.optInt("Count") : obj.optInt("count"));
            notification.setRoomName(isLocal ? obj.optString("RoomName") : obj.optString("roomName"));
            notification.setNewGrade(isLocal ? obj.optInt("NewGrade") : obj.optInt("newGrade"));
            notification.setAvatar(isLocal ? obj.optString("Avatar") : obj.optString("avatar"));
            // targetUser is always read with lower-case keys, whatever isLocal is.
            JSONObject targetObj = null;
            if (obj.has("targetUser")) {
                try {
                    // This catch ignores a targetUser that is not an object instead of failing the
                    // whole list.
                    targetObj = obj.getJSONObject("targetUser");
                } catch (Exception e) {

                }
                if (targetObj != null) {
                    notification.setTargetUser(targetObj.optString("username"));
                }
            }


            notification.setHrefTarget(isLocal ? obj.optString("HrefTarget") : obj.optString("hrefTarget"));
            notification.setHrefType(isLocal ? obj.optInt("HrefType") : obj.optInt("hrefType"));
            notification.setHrefRoomId(isLocal ? obj.optInt("HrefRoomId") : obj.optInt("hrefRoomId"));
            notification.setUid(isLocal ? obj.optLong("UserId") : obj.optLong("userId"));
            String itemType = isLocal ? obj.optString("ItemType") : obj.optString("itemType");
            notification.setCombo(isLocal ? obj.optInt("Combo") : obj.optInt("combo"));
            notification.setComboId(isLocal ? obj.optInt("ComboId", -1) : obj.optInt("comboId", -1));
            notification.setItemType(itemType);
            if (!TextUtils.isEmpty(itemType)) {
                GiftManager.GiftItem info = GiftManager.getInstance().getGift(itemType);
                if (info != null) {
                    notification.setGiftKind(info.getKind());
                    notification.setGiftName(info.getName());
                    notification.setGiftUrl(Constants.Live.getGiftIconUrl(itemType, info.getIcon()));
                }
            }

            // Stealthy data is optional here. When it is absent no StealthyInfo is set, unlike
            // convertSendMsg, which falls back to getAccountStealthyInfo.
            JSONObject stealthyObj = isLocal ? obj.optJSONObject("Stealthy") : obj.optJSONObject("stealthy");
            if (stealthyObj != null) {
                StealthyInfo info = new StealthyInfo();
                info.setAvatar(isLocal ? stealthyObj.optString("Avatar") : stealthyObj.optString("avatar"));
                info.setHide(isLocal ? stealthyObj.optBoolean("IsHide") : stealthyObj.optBoolean("isHide"));
                info.setNickname(isLocal ? stealthyObj.optString("Nickname") : stealthyObj.optString("nickname"));
                notification.setStealthy(info);
            }

            notifications.add(notification);
        }

        return notifications;
    }

    /**
     * Keeps the raw config string and scans the gifts parsed by the inherited parseAllGifts for
     * the one named appbs. Its cost value is stored as the appbs picture value; if several share
     * that name, the last one wins.
     */
    public GiftConfig parseGiftConfig(String content) {
        GiftConfig item = new GiftConfig();
        item.setData(content);
        ArrayList<Gifts> list = parseAllGifts(content);
        int size = list.size();
        for (int i = 0; i < size; i++) {
            Gifts gift = list.get(i);
            if ("appbs".equals(gift.getName())) {
                item.setAppbsPic(gift.getCostValue());
            }
        }

        return item;
    }

    /**
     * Overlays the broadcast onto the base room info. Room id, title, game name and game id each
     * come from the broadcast when non-zero or non-empty; otherwise the base value is kept.
     * Example: broadcast roomId 0 with title "Finals" keeps the base id but replaces the title.
     * Input missing either part is returned unchanged, and the same object is always returned.
     */
    public LiveRoomInfo parseLiveRoomInfo(LiveRoomInfo info) {
        if (info == null || info.getBaseRoomInfo() == null || info.getBroadcast() == null)
            return info;
        Broadcast broadcast = info.getBroadcast();
        BaseRoomInfo baseRoomInfo = info.getBaseRoomInfo();
        baseRoomInfo.setId(broadcast.getRoomId() == 0 ? baseRoomInfo.getId() : broadcast.getRoomId());
        baseRoomInfo.setBoardCastTitle(TextUtils.isEmpty(broadcast.getTitle()) ? baseRoomInfo.getBoardCastTitle() : broadcast.getTitle());
        baseRoomInfo.setGameName(TextUtils.isEmpty(broadcast.getGameName()) ? baseRoomInfo.getGameName() : broadcast.getGameName());
        baseRoomInfo.setGame(broadcast.getGameId() == 0 ? baseRoomInfo.getGame() : broadcast.getGameId());
        info.setBaseRoomInfo(baseRoomInfo);
        return info;
    }

    public List<HandGameType> convertHandGameType(String path) {
        List<HandGameType> list = new ArrayList<>();
        return list;
    }

    /**
     * Parses a screen-capture live reply. When supplier is not -1, the first upStreamLines entry
     * with that supplier gives the push URL. With -1, the entry with the largest positive weight
     * wins and also sets liveStreamType. Only JSONException is caught, so other errors reach the
     * caller.
     */
    public CaptureLiveInfo parseScreenCaptureInfo(String data, int supplier) {
        CaptureLiveInfo info = new CaptureLiveInfo();
        try {
            JSONObject obj = new JSONObject(data);
            if (obj != null) {
                if (obj.has("uid")) {
                    info.uid = obj.getString("uid");
                }
                if (obj.has("avatar")) {
                    info.avatar = obj.getString("avatar");
                }
                if (obj.has("liveUrl")) {
                    info.liveUrl = obj.getString("liveUrl");
                }
                if (obj.has("roomId")) {
                    info.roomId = obj.getInt("roomId");
                }

                if (obj.has("upStreamLines")) {
                    JSONArray upstreamArray = obj.getJSONArray("upStreamLines");
                    //有配对应op，按op来，否则默认最高权重
                    if (supplier != -1) {
                        for (int i = 0; i < upstreamArray.length(); i++) {
                            JSONObject item = upstreamArray.getJSONObject(i);
                            // The supplier field is compared as a double, so 2 and 2.0 both match
                            // supplier 2. This branch does not set liveStreamType.
                            if (item.has("supplier") && supplier == item.getDouble("supplier")) {
                                info.upStreamUrl = item.getString("upStreamUrl");
                                break;
                            }
                        }
                    } else {
                        JSONObject resultObj = null;
                        double temp = 0.0;
                        for (int i = 0; i < upstreamArray.length(); i++) {
                            JSONObject item = upstreamArray.getJSONObject(i);
                            //weight权重
                            if (item.has("weight")) {
                                double value = item.getDouble("weight");
                                // Strict less-than keeps the first of equal weights, so weights
                                // 0.3, 0.7, 0.7 pick the second entry. Because temp starts at 0.0,
                                // entries with weight 0 or below are never chosen.
                                if (temp < value) {
                                    temp = value;
                                    resultObj = item;
                                }
                            }
                        }

                        // The winner is used only if it has both upStreamUrl and supplier;
                        // otherwise the URL stays unset.
                        if (resultObj != null && resultObj.has("upStreamUrl") && resultObj.has("supplier")) {
                            info.upStreamUrl = resultObj.getString("upStreamUrl");
                            info.liveStreamType = resultObj.getInt("supplier");//推流类型
                        }
                    }
                }

                if (obj.has("status")) {
                    info.status = obj.getInt("status");
                }

                if (obj.has("message")) {
                    info.message = obj.getString("message");
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return info;
    }

    /**
     * 转换历史消息
     */
    public List<ImMessageBean.MsgBean> convertHistoryMessage(String result) {
        // Parses a history reply. Each object in data is mapped by Gson to a MsgBean, and its own
        // data object is also kept as JSON text in rawData, which convertImMessage later stores as
        // content. A JSONException, such as a data field that is not an object, stops the loop and
        // returns the messages so far.
        List<ImMessageBean.MsgBean> list = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.has("data")) {
                JSONArray jsonArray = jsonObject.getJSONArray("data");
                int size = jsonArray.length();
                for (int i = 0; i < size; i++) {
                    JSONObject item = jsonArray.getJSONObject(i);
                    if (item != null) {
                        ImMessageBean.MsgBean msgBean = gson.fromJson(item.toString(), ImMessageBean.MsgBean.class);
                        if (item.has("data")) {
                            JSONObject data = item.getJSONObject("data");
                            if (data != null) {
                                msgBean.setRawData(data.toString());
                            }
                        }
                        list.add(msgBean);
                    }
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * 转换消息
     */
    public Pair<ImUserInfo, ImMessage> convertImMessage(ImMessageBean bean) {
        // Builds the stored sender record and message from one received bean. accountId ties the
        // record to the logged-in user through NumberUtils.toInteger on the cached uid, so
        // accountCache must hold an account. The sender's timestamp is taken from the message. The
        // message half of the pair is null when the bean has no msg.
        ImUserInfo info = new ImUserInfo();
        info.setAccountId(NumberUtils.toInteger(accountCache.getAccount().getUid()));
        ImMessageBean.SenderInfoBean senderInfoBean = bean.getSenderInfo();
        if (senderInfoBean != null) {
            info.setUid(senderInfoBean.getUid());
            info.setAvatar(senderInfoBean.getAvatar());
            info.setGrade(senderInfoBean.getGrade());
            info.setNewGrade(senderInfoBean.getNewGrade());
            info.setUsername(senderInfoBean.getUsername());
        }

        ImMessage imMessage = null;
        ImMessageBean.MsgBean msgBean = bean.getMsg();
        if (msgBean != null) {
            info.setTimestamp(msgBean.getTimestamp());
            imMessage = convertImMessage(msgBean);
        }
        // create runs only after every field, including the timestamp, has been set.
        info.create();
        return new Pair<>(info, imMessage);
    }

    /**
     * Copies the message header fields into a storable ImMessage. Content prefers rawData and
     * falls back to Gson serialising the data object, so a bean from convertHistoryMessage keeps
     * the server's data as text. A null bean yields an empty ImMessage.
     */
    public ImMessage convertImMessage(ImMessageBean.MsgBean msgBean) {
        ImMessage imMessage = new ImMessage();
        if (msgBean != null) {
            imMessage.setSeqId(msgBean.getSeqId());
            imMessage.setTimestamp(msgBean.getTimestamp());
            imMessage.setFromUid(msgBean.getFromUid());
            imMessage.setToUid(msgBean.getToUid());
            imMessage.setMsgId(msgBean.getMsgId());
            imMessage.setType(msgBean.getType());
            imMessage.setWrong(msgBean.isWrong());
            imMessage.setUnread(msgBean.isUnread());
            String content = msgBean.getRawData();
            try {
                content = TextUtils.isEmpty(content) ? gson.toJson(msgBean.getData()) : content;
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            imMessage.setContent(content);
        }
        return imMessage;
    }

    /**
     * Reverse of convertImMessage: rebuilds a MsgBean and parses the stored content back into a
     * DataBean with Gson. rawData is set only after parsing succeeds, so malformed content leaves
     * both rawData and data unset while the header fields remain. Null input returns null.
     */
    public ImMessageBean.MsgBean convertImMsgBean(ImMessage imMessage) {
        ImMessageBean.MsgBean msgBean = null;
        if (imMessage != null) {
            msgBean = new ImMessageBean.MsgBean();
            msgBean.setSeqId(imMessage.getSeqId());
            msgBean.setTimestamp(imMessage.getTimestamp());
            msgBean.setFromUid(imMessage.getFromUid());
            msgBean.setToUid(imMessage.getToUid());
            msgBean.setMsgId(imMessage.getMsgId());
            msgBean.setType(imMessage.getType());
            msgBean.setWrong(imMessage.isWrong());
            try {
                String content = imMessage.getContent();
                ImMessageBean.MsgBean.DataBean dataBean = gson.fromJson(content, ImMessageBean.MsgBean.DataBean.class);
                msgBean.setRawData(content);
                msgBean.setData(dataBean);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            LogUtils.d("convertImMsgBean" + msgBean.toString());
        }

        return msgBean;
    }

    /**
     * Wraps one stored message without sender info. A null message gives a bean with no msg.
     */
    public ImMessageBean convertImMessageBean(ImMessage data) {
        ImMessageBean bean = new ImMessageBean();
        if (data != null) {
            bean.setMsg(convertImMsgBean(data));
        }

        return bean;
    }

    /**
     * Rebuilds a full bean from a stored sender and message; when either is null the bean stays
     * empty. sendSelf compares the current account uid, converted by NumberUtils.toInteger, with
     * the message's fromUid: an account uid "1001" and fromUid 1001 give true.
     */
    public ImMessageBean convertImMessage(ImUserInfo userInfo, ImMessage msg) {
        ImMessageBean imMessageBean = new ImMessageBean();
        if (userInfo != null && msg != null) {
            ImMessageBean.SenderInfoBean senderInfoBean = new ImMessageBean.SenderInfoBean();
            senderInfoBean.setUid(userInfo.getUid());
            senderInfoBean.setAvatar(userInfo.getAvatar());
            senderInfoBean.setGrade(userInfo.getGrade());
            senderInfoBean.setNewGrade(userInfo.getNewGrade());
            senderInfoBean.setUsername(userInfo.getUsername());

            ImMessageBean.MsgBean imMsgBean = convertImMsgBean(msg);

            imMessageBean.setSenderInfo(senderInfoBean);
            imMessageBean.setMsg(imMsgBean);
            imMessageBean.setSendSelf(NumberUtils.toInteger(accountCache.getAccount().getUid()) == msg.getFromUid());
        }

        return imMessageBean;
    }

    /**
     * Keeps input order. Each element goes through convertImMessageBean, so a null element becomes
     * a bean without a message.
     */
    public List<ImMessageBean> convertImMessageBeanList(List<ImMessage> messages) {
        List<ImMessageBean> list = new ArrayList<>();
        if (messages != null) {
            for (ImMessage imMessage : messages) {
                list.add(convertImMessageBean(imMessage));
            }
        }
        return list;
    }

    /**
     * Groups messages by sender uid, keeping each sender's messages in input order; the map has no
     * defined key order. Example: senders 3, 5, 3 give 3 → [first, third] and 5 → [second]. A null
     * list gives an empty map.
     */
    public Map<Long, List<ImMessageBean.MsgBean>> convertHistory(List<ImMessageBean.MsgBean> list) {
        Map<Long, List<ImMessageBean.MsgBean>> map = new HashMap<>();
        if (list != null) {
            List<ImMessageBean.MsgBean> tempList;
            for (ImMessageBean.MsgBean bean : list) {
                long fromUid = bean.getFromUid();
                if (map.containsKey(fromUid)) {
                    tempList = map.get(fromUid);
                } else {
                    tempList = new ArrayList<>();
                    map.put(fromUid, tempList);
                }
                tempList.add(bean);
            }
        }
        return map;
    }

    /**
     * Marks every message read in place; nothing is saved here.
     */
    public void convertRead(List<ImMessage> messages) {
        if (messages != null && messages.size() != 0) {
            for (ImMessage message : messages) {
                message.setUnread(false);
            }
        }
    }

    /**
     * Delegates to domainMapper, the separate base instance, so the conversion runs on that object
     * rather than this one.
     */
    @Override
    public ImMessageBean.SenderInfoBean convertSenderInfoBean(UserInfoBean accountInfo) {
        return domainMapper.convertSenderInfoBean(accountInfo);
    }

    /**
     * Uses the cached account, so accountCache must hold one.
     */
    public ImMessageBean.SenderInfoBean convertAccountToSenderInfo() {
        return convertSenderInfoBean(accountCache.getAccount());
    }

    /**
     * Passes each bean the previous bean's timestamp, or 0 for the first, so updateTimeState can
     * decide its own time display. The list is changed in place and returned, and null input
     * returns null. Example: timestamps 100, 160, 400 call updateTimeState with 0, 100 and 160.
     */
    public List<ImMessageBean> checkMsgTime(List<ImMessageBean> beanList) {
        List<ImMessageBean> retList = null;
        if (beanList != null) {
            long preTime = 0;
            retList = beanList;
            for (ImMessageBean bean : retList) {
                bean.updateTimeState(preTime);
                preTime = bean.getTimestamp();
            }
        }
        return retList;
    }

    /**
     * Parses data as an object whose keys each map to an array of entries; empty keys and
     * non-array values are skipped. A failure keeps the keys already added. The HashMap does not
     * preserve the JSON key order.
     */
    public HashMap<String, List<YiZhanEntity>> convertToMap(String resultText) {
        HashMap<String, List<YiZhanEntity>> mapResult = new HashMap<>();
        if (!TextUtils.isEmpty(resultText)) {
            try {
                JSONObject dataResult = new JSONObject(resultText);
                if (dataResult.has("data")) {
                    JSONObject data = dataResult.getJSONObject("data");
                    Iterator<String> keys = data.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        if (!TextUtils.isEmpty(key)) {  //空key跳过
                            Object obj = data.get(key);
                            if (obj instanceof JSONArray) {
                                List<YiZhanEntity> list = new ArrayList<>();
                                JSONArray listArray = (JSONArray) obj;
                                for (int i = 0; i < listArray.length(); i++) {
                                    // getJSONObject throws on a non-object element. The catch then
                                    // drops that key's whole list, because put comes after the
                                    // loop.
                                    list.add(convertToYiZhanEntity(listArray.getJSONObject(i)));
                                }
                                mapResult.put(key, list);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return mapResult;
    }

    /**
     * Copies each optional key. A null object gives an empty entity, and a value of the wrong type
     * throws back to convertToMap.
     */
    private YiZhanEntity convertToYiZhanEntity(JSONObject json) throws JSONException {
        YiZhanEntity entity = new YiZhanEntity();
        if (json != null) {
            if (json.has("use")) {
                entity.setUse(json.getInt("use"));
            }
            if (json.has("targetUrl")) {
                entity.setTargetUrl(json.getString("targetUrl"));
            }
            if (json.has("rankIcon")) {
                entity.setRankIcon(json.getString("rankIcon"));
            }
            if (json.has("liveHeadIcon")) {
                entity.setLiveHeadIcon(json.getString("liveHeadIcon"));
            }
            if (json.has("liveBg")) {
                entity.setLiveBg(json.getString("liveBg"));
            }
            if (json.has("liveSeason")) {
                entity.setLiveSeason(json.getString("liveSeason"));
            }
            if (json.has("spHeadBgColor")) {
                entity.setSpHeadBgColor(json.getString("spHeadBgColor"));
            }
            if (json.has("spHeadIcon")) {
                entity.setSpHeadIcon(json.getString("spHeadIcon"));
            }
            if (json.has("cardBg")) {
                entity.setCardBg(json.getString("cardBg"));
            }
            if (json.has("cardHeadIcon")) {
                entity.setCardHeadIcon(json.getString("cardHeadIcon"));
            }
            if (json.has("cardSeason")) {
                entity.setCardSeason(json.getString("cardSeason"));
            }
        }
        return entity;
    }


    public DefinitionList convertDefinitionList(String config) {
        // Parses a playback config into lines of definitions. rawData is set before parsing, so
        // even a failed parse keeps the original text. Lines without urls are skipped entirely, so
        // defaultLine counts only the kept lines: if the second of three lines lacks urls,
        // defaultLine 1 selects the third line's list.
        DefinitionList definitionList = new DefinitionList();
        definitionList.setRawData(config);
        List<DefinitionList.Urls> definitions = new ArrayList<>();
        try {
            JSONObject object = new JSONObject(config);
            definitionList.setPtoP(object.optBoolean("isPtoP"));
            definitionList.setP2pType(object.optInt("p2pType"));
            //返回码率
            if (object.has("inbandwidth")) {
                definitionList.setInbandwidth(object.optDouble("inbandwidth"));
            }
            if (object.has("defaultRateLevel")) {
                // The level is read as any value and converted to a string. So 2 and "2" both give
                // 2, while 2.0, "high" or JSON null fail to parse and fall back to 3.
                Object levelObject = object.get("defaultRateLevel");
                int defaultRateLevel;
                if (levelObject != null) {
                    String defaultRateLevelString = String.valueOf(levelObject);
                    if (!TextUtils.isEmpty(defaultRateLevelString)) {
                        try {
                            defaultRateLevel = Integer.valueOf(defaultRateLevelString);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                            defaultRateLevel = 3;
                        }
                    } else {
                        defaultRateLevel = 3;
                    }
                } else {
                    defaultRateLevel = 3;
                }
                definitionList.setDefaultRateLevel(defaultRateLevel);
            }

            if (object.has("pushLiveStreamType")) {
                // getInt throws on a non-numeric value, which skips the remaining keys and lines
                // through the outer catch.
                definitionList.setPushLiveStreamType(object.getInt("pushLiveStreamType"));
            }

            if (object.has("defaultLine")) {
                definitionList.setDefaultLine(object.getInt("defaultLine"));
            }
            if (object.has("playLines") && !object.isNull("playLines")) {
                JSONArray lines = object.getJSONArray("playLines");
                for (int i = 0, len = lines.length(); i < len; i++) {
                    JSONObject item = lines.getJSONObject(i);
                    DefinitionList.Urls urls = new DefinitionList.Urls();
                    if (item.has("lineType")) {
                        urls.setLineType(item.getInt("lineType"));
                    }
                    if (item.has("playLiveStreamType")) {
                        urls.setPlayLiveStreamType(item.getInt("playLiveStreamType"));
                    }
                    if (item.has("urls")) {
                        List<DefinitionList.Definition> definition = new ArrayList<>();
                        JSONArray urlArray = item.getJSONArray("urls");
                        JSONObject urlItem;
                        for (int j = 0, length = urlArray.length(); j < length; j++) {
                            urlItem = urlArray.getJSONObject(j);
                            DefinitionList.Definition definitionItem = new DefinitionList.Definition();
                            if (urlItem.has("ext")) {
                                definitionItem.setExt(urlItem.getString("ext"));
                            }
                            if (urlItem.has("rateLevel")) {
                                definitionItem.setRateLevel(urlItem.getInt("rateLevel"));
                            }
                            if (urlItem.has("securityUrl")) {
                                definitionItem.setUrl(urlItem.getString("securityUrl"));
                            }
                            if (urlItem.has("resolution")) {
                                definitionItem.setFormat(urlItem.getString("resolution"));
                            }
                            if (urlItem.has("description")) {
                                definitionItem.setName(urlItem.optString("description"));
                            }
                            // Each definition copies its line's playLiveStreamType, so the value
                            // stays available once the definition is used apart from its line.
                            definitionItem.setPlayLiveStreamType(urls.getPlayLiveStreamType());
                            definition.add(definitionItem);
                        }
                        // Sorting happens per line, before the line is kept.
                        sortDefinitionList(definition);
                        urls.setList(definition);
                        definitions.add(urls);
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.d("convertDefinitionList|" + e);
        }

        // Set outside the try, so lines parsed before a failure are still kept.
        definitionList.setDefinitions(definitions);
        int defaultLine = definitionList.getDefaultLine();
        List<DefinitionList.Urls> urls = definitionList.getDefinitions();
        // A defaultLine at or beyond the number of kept lines sets the current definition to null.
        List<DefinitionList.Definition> list = defaultLine < urls.size() ? urls.get(defaultLine).getList() : null;
        definitionList.setDefinition(list);
        return definitionList;
    }

    /**
     * 按码率等级升序排序
     */
    public void sortDefinitionList(List<DefinitionList.Definition> list) {
        // Example: rate levels 3, 1, 2 come out as 1, 2, 3. A null list is left alone.
        if (list != null) {

            Collections.sort(list, new Comparator<DefinitionList.Definition>() {
                @Override
                public int compare(DefinitionList.Definition lhs, DefinitionList.Definition rhs) {
                    Integer left = lhs.getRateLevel();
                    Integer right = rhs.getRateLevel();
                    return left < right ? -1 : 1;
                }
            });

        }
    }

    /**
     * Moves every definition whose ext equals definitionExt to the end of the list and renames
     * them by how many there are. A single one at rate level 1 gets a transcoding label and hint;
     * otherwise it gets a Constants.Quality name. Two to four get fixed labels by position, lowest
     * first. Five or more get Constants.Quality names by count and level. After
     * sortDefinitionList, labels rise with rate level.
     */
    public void setDefinitionNameExt(List<DefinitionList.Definition> definitionList, String definitionExt) {
        List<DefinitionList.Definition> extList = new ArrayList<>();
        for (DefinitionList.Definition definition : definitionList) {
            // Calling equals on definitionExt accepts a definition with a null ext, but
            // definitionExt itself must be non-null.
            if (definitionExt.equals(definition.getExt())) {
                extList.add(definition);
            }
        }
        int size = extList.size();
        // With no matching definitions the list is left untouched.
        if (size != 0) {

            for (int i = 0; i < size; i++) {
                definitionList.remove(extList.get(i));
            }
        } else {
            return;
        }

        DefinitionList.Definition back;
        switch (size) {
            case 1:
                back = extList.get(0);
                if (null != back) {
                    if (back.getRateLevel() == 1) {
                        back.setName("转码");
                        back.setHint("主播推流码率过高，平台已强制转码");
                    } else {
                        back.setName(Constants.Quality.getDefinitionName(size, back.getRateLevel()));
                    }
                    extList.set(0, back);
                }

                break;

            // Labels follow position, not level: two flv definitions at levels 1 and 3 become 普清
            // and 高清.
            case 2:
                back = extList.get(0);
                if (null != back) {
                    back.setName("普清");
                    extList.set(0, back);
                }
                back = extList.get(1);
                if (null != back) {
                    back.setName("高清");
                    extList.set(1, back);
                }
                break;

            case 3:
                back = extList.get(0);
                if (null != back) {
                    back.setName("普清");
                    extList.set(0, back);
                }
                back = extList.get(1);
                if (null != back) {
                    back.setName("高清");
                    extList.set(1, back);
                }
                back = extList.get(2);
                if (null != back) {
                    back.setName("超清");
                    extList.set(2, back);
                }
                break;

            case 4:
                back = extList.get(0);
                if (null != back) {
                    back.setName("普清");
                    extList.set(0, back);
                }
                back = extList.get(1);
                if (null != back) {
                    back.setName("高清");
                    extList.set(1, back);
                }
                back = extList.get(2);
                if (null != back) {
                    back.setName("超清");
                    extList.set(2, back);
                }
                back = extList.get(3);
                if (null != back) {
                    back.setName("蓝光");
                    extList.set(3, back);
                }
                break;

            default:
                for (int i = 0; i < size; i++) {
                    back = extList.get(i);
                    if (null != back) {
                        back.setName(Constants.Quality.getDefinitionName(size, back.getRateLevel()));
                        extList.set(i, back);
                    }
                }
                break;
        }
        // The renamed group is appended after the other definitions, keeping its own order.
        definitionList.addAll(extList);
    }

    /**
     * Builds one flat definition list from a video room's URLs, naming each by resolution through
     * Constants.Quality and sorting by rate level. No lines or default line are set. A room with
     * no URLs returns an empty DefinitionList with no definition list. videoRoom itself must be
     * non-null.
     */
    public DefinitionList convertVideoDefinitionList(VideoRoom videoRoom) {

        DefinitionList list = new DefinitionList();
        List<VideoRoom.Url> urls = videoRoom.getUrls();
        if (urls != null && urls.size() > 0) {
            List<DefinitionList.Definition> defList = new ArrayList<>();
            int size = urls.size();
            VideoRoom.Url url;
            DefinitionList.Definition def;
            for (int i = 0; i < size; i++) {
                url = urls.get(i);
                def = new DefinitionList.Definition();
                def.setExt(url.getExt());
                def.setUrl(url.getSecurityUrl());
                def.setRateLevel(url.getRateLevel());
                def.setName(Constants.Quality.getResolutionName(url.getResolution()));
                defList.add(def);
            }
            sortDefinitionList(defList);
            list.setDefinition(defList);
        }

        return list;
    }
}
