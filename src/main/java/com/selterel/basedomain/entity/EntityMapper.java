/*
 * Converts between raw server JSON, domain beans and stored chat-user rows for the live-streaming
 * client. Gift catalogs go through one element parser, parseGifts, and come out as either a list
 * or a map keyed by gift name. Stream descriptors are reduced to a link or a numeric id. Outgoing
 * chat messages are built from the account's profile, and their data part is serialized with the
 * single Gson instance the class holds. The chat-user row mappings and the stealth lookup read
 * accountCache, which stays null until EntityMapper_MembersInjector has run, so those calls must
 * come after injection.
 */
package com.selterel.basedomain.entity;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.selterel.basedomain.config.ApiConstants;
import com.selterel.basedomain.db.ImUserInfo;
import com.selterel.basedomain.entity.clean.ImMessageBean;
import com.selterel.basedomain.entity.clean.ImUserInfoBean;
import com.selterel.basedomain.entity.clean.LiveRoomInfo;
import com.selterel.basedomain.entity.clean.StealthyInfo;
import com.selterel.basedomain.utils.StringUtils;
import com.selterel.livenet.bean.DefinitionList;
import com.selterel.tga.data.cache.UserCache;
import com.selterel.basedomain.entity.UserInfoBean;
import com.selterel.tga.data.entity.UserStealthly;
import com.selterel.utils.android.LogUtil2;
import com.selterel.utils.android.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EntityMapper {

    /**
     * Matches the first run of decimal digits; parseStreamHtml uses it for push-code links.
     */
    static String regString1 = "\\d+";
    static String liveQQLiveUrlRegex = "";  //QQ
    /**
     * Group 1 is a lowercase key and group 2 its digits. parseStreamHtml returns group 2 of the
     * first key=number pair in the text, so "<iframe width=640 src=...?id=55>" gives 640, not 55.
     */
    static String liveIframeHtmlRegex = "([a-z]+)=(\\d+)"; //Live
    static String selterelLiveRegex = "";    //龙珠
    static String qqOBSLiveRegex = "";      //QQ OBS

    /**
     * Package-private so that EntityMapper_MembersInjector can assign it. Both convertImUserInfo
     * overloads that build ImUserInfo, and getAccountStealthyInfo, dereference it and the account
     * it returns, so they throw NullPointerException before injection.
     */
    UserCache accountCache;
    /**
     * The same instance serves genRawData and every caller of getGson.
     */
    private Gson gson = new Gson();

    public EntityMapper() {
    }

    /**
     * Reads an object whose "subscribed" value is a comma-separated string, e.g.
     * {"subscribed":"3,7,12"} gives ["3","7","12"]. Pieces are not trimmed, so "3, 7" yields " 7",
     * and an empty value "" gives a one-element list holding "". A missing key returns an empty
     * list, and so does null or malformed input once the exception is caught.
     */
    public List<String> parseSubIds(String subIdsJsonStr) {
        List<String> list = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(subIdsJsonStr);
            if (!jsonObject.has("subscribed")) return list;
            String subStr = jsonObject.getString("subscribed");
            String[] split = subStr.split(",");
            for (String aSplit : split) {
                list.add(aSplit);
            }
            return list;
        } catch (Exception e) {
            e.printStackTrace();
            return list;
        }
    }


    /**
     * Parses a top-level JSON array into Gifts in array order. A non-object element makes
     * optJSONObject return null and parseGifts throw, and a non-numeric "id" makes getInt throw.
     * Either exception is caught, and the list then holds only the gifts parsed before that
     * element.
     */
    public ArrayList<Gifts> parseAllGifts(String jsonStr) {
        ArrayList<Gifts> giftsArrayList = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(jsonStr);
            if (jsonArray == null) return giftsArrayList;
            for (int i = 0; i < jsonArray.length(); i++) {
                Gifts gifts = parseGifts(jsonArray.optJSONObject(i));
                giftsArrayList.add(gifts);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return giftsArrayList;
    }

    /**
     * 礼物
     */
    public Map<String, Gifts> parseAllGifts(Map<String, Gifts> giftMap, String jsonStr) {
        // Adds gifts to the caller's map keyed by "name", replacing any earlier entry with the
        // same name, and creates a HashMap when the map is null. The array is parsed before that
        // null check, so malformed input with a null map returns null. A failure midway returns
        // the entries put so far.
        JSONArray jsonArray;
        try {
            jsonArray = new JSONArray(jsonStr);
            if (giftMap == null) {
                giftMap = new HashMap<>();
            }
            if (jsonArray == null) return giftMap;
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = jsonArray.optJSONObject(i);
                // optString yields "" for a missing name, so unnamed entries are skipped rather
                // than keyed under an empty string.
                final String key = object.optString("name");
                if (TextUtils.isEmpty(key)) {
                    continue;
                }
                Gifts gifts = parseGifts(object);
                giftMap.put(key, gifts);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return giftMap;
    }

    /**
     * Copies each known key that is present and leaves absent ones at the bean's defaults. optInt
     * and optDouble fall back to 0 and NaN for non-numeric values. getInt on "id" or
     * "contribution", and the getJSONArray/getJSONObject calls below, throw JSONException instead,
     * which reaches the callers and ends their loops.
     */
    private Gifts parseGifts(JSONObject jsonObject) throws JSONException {
        Gifts gifts = new Gifts();
        if (jsonObject.has("id")) {
            gifts.setGiftId(jsonObject.getInt("id"));
        }

        if (jsonObject.has("name")) {
            gifts.setName(jsonObject.optString("name"));
        }

        if (jsonObject.has("title")) {
            gifts.setTitle(jsonObject.optString("title"));
        }

        if (jsonObject.has("type")) {
            gifts.setType(jsonObject.optInt("type"));
        }

        if (jsonObject.has("id")) {
            gifts.setGiftId(jsonObject.optInt("id"));
        }

        if (jsonObject.has("contribution")) {
            gifts.setContribution(jsonObject.getInt("contribution"));
        }

        if (jsonObject.has("kind")) {
            gifts.setKind(jsonObject.optInt("kind"));
        }
        if (jsonObject.has("experience")) {
            gifts.setExperience(jsonObject.optInt("experience"));  //经验值
        }

        if (jsonObject.has("newBannerIcon")) {
            gifts.setNewBannerIcon(jsonObject.optString("newBannerIcon"));
        }

        if (jsonObject.has("costType")) {
            gifts.setCostType(jsonObject.optInt("costType"));
        }

        if (jsonObject.has("costValue")) {
            gifts.setCostValue(jsonObject.optDouble("costValue"));
        }

        if (jsonObject.has("comboInteval")) {
            gifts.setComboInteval(jsonObject.optInt("comboInteval"));
        }

        if (jsonObject.has("backgroundAppIcon2")) {
            gifts.setBackgroundAppIcon2(jsonObject.optString("backgroundAppIcon2"));
        }

        if (jsonObject.has("backgroundAppIcon2Url")) {
            gifts.setBackgroundAppIcon2Url(jsonObject.optString("backgroundAppIcon2Url"));
        }

        if (jsonObject.has("consumeAppIcon")) {
            gifts.setConsumeAppIcon(jsonObject.optString("consumeAppIcon"));
        }
        if (jsonObject.has("consumeAppIconUrl")) {
            gifts.setConsumeAppIconUrl(jsonObject.optString("consumeAppIconUrl"));
        }

        if (jsonObject.has("magicIcon")) {
            gifts.setMagicIcon(jsonObject.optString("magicIcon"));
        }

        if (jsonObject.has("magicIconUrl")) {
            gifts.setMagicIconUrl(jsonObject.optString("magicIconUrl"));
        }

        if (jsonObject.has("itemSortedIndex")) {
            gifts.setItemSortedIndex(jsonObject.optInt("itemSortedIndex"));
        }

        // hasOptions starts true and is cleared only by a postActions entry whose own "type" and
        // whose params "type" are both 0. For example, [{"type":0,"params":{"type":0}}] gives
        // false, while [{"type":1,"params":{"type":0}}] leaves it true. The loop stops at the
        // first such entry.
        gifts.setHasOptions(true);
        if (jsonObject.has("postActions")) {
            JSONArray postActions = jsonObject.getJSONArray("postActions");
            int len = postActions.length();
            for (int i = 0; i < len; i++) {
                JSONObject actionObject = postActions.getJSONObject(i);
                if (!actionObject.has("type")) {
                    continue;
                }
                if (actionObject.getInt("type") != 0) {
                    continue;
                }
                if (!actionObject.has("params")) {
                    continue;
                }
                JSONObject actionParam = actionObject.getJSONObject("params");
                if (actionParam.has("type") && actionParam.getInt("type") == 0) {
                    gifts.setHasOptions(false);
                    break;
                }
            }
        }

        // Each option copies the gift's name and id, so these must already be set above. An empty
        // "options" array still stores an empty list, while a missing key leaves the list unset.
        if (jsonObject.has("options")) {
            JSONArray jSONArray = jsonObject.getJSONArray("options");
            ArrayList<Options> optionsList = new ArrayList<>();
            if (jSONArray != null && jSONArray.length() > 0) {
                int len = jSONArray.length();
                for (int i = 0; i < len; i++) {
                    // The cast throws ClassCastException for a non-object entry. The callers catch
                    // any Exception, so this ends parsing the same way a JSON error does.
                    JSONObject obj = (JSONObject) jSONArray.get(i);
                    Options options = new Options();
                    if (obj.has("canInput")) {
                        options.setCanInput(obj.getBoolean("canInput"));
                    }

                    if (obj.has("note")) {
                        options.setNote(obj.getString("note"));
                    }

                    if (obj.has("num")) {
                        options.setNum(obj.getInt("num"));
                    }
                    options.setName(gifts.getName());
                    options.setGiftId(gifts.getGiftId());
                    optionsList.add(options);
                }
            }
            gifts.setOptionses(optionsList);
        }

        return gifts;
    }

    /**
     * Keys the list form by gift name, so a later gift with the same name replaces an earlier one.
     * Unlike the map overload, entries without a name are not skipped here.
     */
    public Map<String, Gifts> parseAllGiftsMap(String jsonStr) {
        Map<String, Gifts> giftsMap = new HashMap<>();
        ArrayList<Gifts> giftsArrayList = parseAllGifts(jsonStr);
        int size = giftsArrayList.size();
        for (int i = 0; i < size; i++) {
            Gifts gifts = giftsArrayList.get(i);
            giftsMap.put(gifts.getName(), gifts);
        }

        return giftsMap;
    }

    /**
     * Returns a String (a streaming link or an rtmp URL, passed back as given), an Integer id, or
     * "" when nothing matches or parsing throws, so callers must check the runtime type. A null
     * argument throws on contains and also ends in "".
     */
    public Object parseStreamHtml(String streamHtml) {
        String streamId = "";
        try {
            if (streamHtml.contains("http://selterel.com/streaming?id")) {
                return streamHtml;
            } else if (streamHtml.contains("http://selterel.com/qq_push_code?progsid")) {  //QQ
                // Takes the first digit run in the text, e.g. text ending "progsid=4521" with no
                // earlier digits yields 4521. A run too long for an int makes Integer.valueOf
                // throw, and the caught exception leaves "".
                String regex = regString1;
                Pattern pat = Pattern.compile(regex);
                Matcher mat = pat.matcher(streamHtml);
                if (mat.find()) {
                    mat.groupCount();
                    return Integer.valueOf(mat.group());
                }
            } else if (streamHtml.contains("<iframe")) {
                String regex = liveIframeHtmlRegex;
                Pattern pat = Pattern.compile(regex);
                Matcher mat = pat.matcher(streamHtml);
                if (mat.find()) {
                    mat.groupCount();
                    return Integer.valueOf(mat.group(2));

                }
            } else if (streamHtml.startsWith("rtmp://")) {
                return streamHtml;
            } else {
                // Any other text must be a bare integer, e.g. "8801" gives 8801; text such as
                // "abc" throws, and the method returns "".
                return Integer.valueOf(streamHtml);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }

        return streamId;


    }

    /**
     * Reads the server time from a {"result": ...} object whose value is passed through
     * StringUtils.decode and parsed as a long. It starts from the device clock and keeps that
     * value when the key is missing, the decoded text is empty, or any step throws.
     */
    public Long convertServerTime(String serverTimeJsonStr) {
        Long time = System.currentTimeMillis();
        try {
            JSONObject jsonObject = new JSONObject(serverTimeJsonStr);
            if (jsonObject == null || !jsonObject.has("result")) {
                return time;
            }
            String timeStr = jsonObject.getString("result");
            timeStr = StringUtils.decode(timeStr);
            if (!TextUtils.isEmpty(timeStr)) {
                time = Long.parseLong(StringUtils.decode(timeStr));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return time;
    }

    /**
     * Never returns null: a null room yields an empty ViewHistory. The screenshot is copied even
     * without base info, while id, domain, game, broadcast title (as description), avatar (as
     * logo) and name come from BaseRoomInfo only when it exists.
     */
    public ViewHistory convertViewHistory(LiveRoomInfo roomInfo) {
        ViewHistory viewHistory = new ViewHistory();
        if (null == roomInfo) {
            return viewHistory;
        }

        viewHistory.setLiveScreenPic(roomInfo.getRoomScreenshot());
        BaseRoomInfo baseRoomInfo = roomInfo.getBaseRoomInfo();
        if (baseRoomInfo != null) {
            viewHistory.setRoomId(baseRoomInfo.getId());
            viewHistory.setRoomDomain(baseRoomInfo.getDomain());
            viewHistory.setFeedGameId(baseRoomInfo.getGame());
            viewHistory.setRoomDesc(baseRoomInfo.getBoardCastTitle());
            viewHistory.setRoomLogo(baseRoomInfo.getAvatar());
            viewHistory.setRoomName(baseRoomInfo.getName());
        }

        return viewHistory;
    }

    /**
     * Online entries set the order of the result, and offline entries supply unread counts. An
     * online entry whose uid is also offline is replaced by the offline bean, which keeps its own
     * count if above 0 and otherwise takes the online one. For example, online uid 5 with 2 and
     * offline uid 5 with 0 gives 2, while offline 4 gives 4. Offline entries with a positive count
     * and a new uid are then appended. With no online entries, only offline entries with a
     * positive count are returned. A null list throws.
     */
    public List<ImUserInfoBean> mergeListUserInfoList(List<ImUserInfoBean> offline, List<ImUserInfoBean> online) {
        List<ImUserInfoBean> all = new ArrayList<>();
        //以在线为准
        if (online.size() > 0) {
            all.addAll(online);
            int allSize = all.size();
            for (int i = 0; i < allSize; i++) {
                ImUserInfoBean allUserInfoBean = all.get(i);
                long uid = allUserInfoBean.getUid();
                int offlineMnm = allUserInfoBean.getOfflineMsgNum();
                ImUserInfoBean existite = findImUserInfoBean(uid, offline);
                if (existite != null) {
                    //有离线未读消息数
                    if (existite.getOfflineMsgNum() > 0) {
                        offlineMnm = existite.getOfflineMsgNum();
                    }

                    LogUtil2.debug("mergeListUserInfoList offlineMnm=" + offlineMnm);
                    // This writes into the bean held by the caller's offline list, so the changed
                    // count is visible there too.
                    existite.setOfflineMsgNum(offlineMnm);
                    all.set(i, existite);
                }
            }

            //将离线剩下的合并到关注列表

            int offlineSize = offline.size();
            for (int j = 0; j < offlineSize; j++) {
                ImUserInfoBean offlineUserInfoBean = offline.get(j);
                if (0 >= offlineUserInfoBean.getOfflineMsgNum()) {
                    continue;
                }
                // The search runs over the result, which already holds the online and replaced
                // entries, so no uid is added twice.
                ImUserInfoBean existite = findImUserInfoBean(offlineUserInfoBean.getUid(), all);
                if (null == existite) {
                    all.add(offlineUserInfoBean);
                }
            }

        } else if (offline.size() > 0) {

            int offlineSize = offline.size();
            for (int j = 0; j < offlineSize; j++) {
                ImUserInfoBean offlineUserInfoBean = offline.get(j);
                if (0 < offlineUserInfoBean.getOfflineMsgNum()) {
                    all.add(offlineUserInfoBean);
                }
            }

        }

        return all;
    }

    /**
     * Linear scan returning the first bean with the uid, or null; the merge therefore costs one
     * scan per entry.
     */
    private ImUserInfoBean findImUserInfoBean(long uid, List<ImUserInfoBean> offline) {
        int size = offline.size();
        for (int i = 0; i < size; i++) {
            ImUserInfoBean bean = offline.get(i);
            if (uid == bean.getUid()) {
                return bean;
            }
        }
        return null;
    }

    public List<ImUserInfoBean> updateOnlineUsers(List<Integer> onlineUids, List<ImUserInfoBean> listUserInfoList) {

        int size = listUserInfoList.size();
        for (int i = 0; i < size; i++) {
            ImUserInfoBean bean = listUserInfoList.get(i);
            onlineUids.contains(bean.getUid());
            listUserInfoList.set(i, bean);
        }

        return listUserInfoList;
    }

    /**
     * Built like convertSendMsg with an empty recipient avatar, then flagged as wrong. With a null
     * account, the flag is set on an otherwise empty bean.
     */
    public ImMessageBean convertFailImMsg(String msg, long uid, UserInfoBean accountBaseInfo) {
        ImMessageBean imMessageBean = convertSendMsg(msg, uid, accountBaseInfo, "");
        imMessageBean.setWrong(true);
        return imMessageBean;
    }

    /**
     * Builds a local outgoing text message from the sender's profile, stamped with the device
     * clock and marked as sent by this user. A null account returns a blank bean with no message,
     * no sender and no self-sent flag.
     */
    public ImMessageBean convertSendMsg(String msg, long uid, UserInfoBean accountBaseInfo, String toAvater) {
        ImMessageBean imMessageBean = new ImMessageBean();
        if (null == accountBaseInfo) {
            return imMessageBean;
        }

        int fromUid = StringUtil.parseInt(accountBaseInfo.getUid());
        ImMessageBean.SenderInfoBean info = convertSenderInfoBean(accountBaseInfo);
        ImMessageBean.MsgBean msgBean = new ImMessageBean.MsgBean();
        msgBean.setTimestamp(System.currentTimeMillis());
        msgBean.setFromUid(fromUid);
        msgBean.setToUid(uid);
        msgBean.setType("text");
        msgBean.createLocalMsgId();
        msgBean.setToAvatar(toAvater);
        ImMessageBean.MsgBean.DataBean dataBean = new ImMessageBean.MsgBean.DataBean();
        dataBean.setContent(msg);
        msgBean.setData(dataBean);
        imMessageBean.setSenderInfo(info);
        imMessageBean.setMsg(msgBean);
        // Must follow setData, because genRawData serializes the data part into the raw field.
        genRawData(imMessageBean);
        imMessageBean.setSendSelf(true);
        return imMessageBean;
    }

    /**
     * Does nothing for a null bean or for one that isValidMsg rejects.
     */
    public void genRawData(ImMessageBean imMessageBean) {
        if (null != imMessageBean && imMessageBean.isValidMsg()) {
            genRawData(imMessageBean.getMsg());
        }
    }

    /**
     * Serializes only the data part with the shared Gson and stores the JSON text as raw data on
     * the same bean, which is returned. A null bean throws inside the try, is caught, and null is
     * returned.
     */
    public ImMessageBean.MsgBean genRawData(ImMessageBean.MsgBean msgBean) {
        try {
            ImMessageBean.MsgBean.DataBean data = msgBean.getData();
            String serializedMsgBean = gson.toJson(data, ImMessageBean.MsgBean.DataBean.class);
            msgBean.setRawData(serializedMsgBean);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return msgBean;
    }

    /**
     * A null profile gives an empty sender bean rather than null; otherwise uid (parsed from its
     * text form), avatar, both grades and username are copied.
     */
    public ImMessageBean.SenderInfoBean convertSenderInfoBean(UserInfoBean info) {
        ImMessageBean.SenderInfoBean senderInfoBean = new ImMessageBean.SenderInfoBean();
        if (null == info) {
            return senderInfoBean;
        }
        senderInfoBean.setUid(StringUtil.parseLong(info.getUid(), 0L));
        senderInfoBean.setAvatar(info.getAvatar());
        senderInfoBean.setGrade(info.getGrade());
        senderInfoBean.setNewGrade(info.getNewGrade());
        senderInfoBean.setUsername(info.getUsername());
        return senderInfoBean;
    }

    /**
     * Maps a chat-user bean to its stored row, tagged with the current account's id. The offline
     * count becomes the unread count. The timestamp is the bean's own unless a last message
     * exists, in which case the message's timestamp wins. create() runs on the row before it is
     * returned.
     */
    public ImUserInfo convertImUserInfo(ImUserInfoBean imUserInfoBean) {
        ImUserInfo imUserInfo = new ImUserInfo();
        imUserInfo.setUid(imUserInfoBean.getUid());
        imUserInfo.setAvatar(imUserInfoBean.getAvatar());
        imUserInfo.setGrade(imUserInfoBean.getGrade());
        imUserInfo.setNewGrade(imUserInfoBean.getNewGrade());
        imUserInfo.setUsername(imUserInfoBean.getUsername());
        imUserInfo.setAccountId(StringUtil.parseInt(accountCache.getAccount().getUid()));
        imUserInfo.setUnread(imUserInfoBean.getOfflineMsgNum());
        imUserInfo.setLocal(imUserInfoBean.isLocal());//本地标志位
        imUserInfo.setTimestamp(imUserInfoBean.getTimestamp());
        if (imUserInfoBean.getLastMessage() != null) {
            imUserInfo.setTimestamp(imUserInfoBean.getLastMessage().getTimestamp());
        }
        imUserInfo.create();
        return imUserInfo;
    }

    /**
     * Maps a message sender to a stored row for the current account. The timestamp is set to the
     * device clock only when isSend is true; otherwise it stays at the row's default.
     */
    public ImUserInfo convertImUserInfo(ImMessageBean.SenderInfoBean senderInfo, boolean isSend) {
        ImUserInfo imUserInfo = new ImUserInfo();
        imUserInfo.setLocal(senderInfo.isLocal());
        imUserInfo.setUid(senderInfo.getUid());
        imUserInfo.setAvatar(senderInfo.getAvatar());
        imUserInfo.setGrade(senderInfo.getGrade());
        imUserInfo.setNewGrade(senderInfo.getNewGrade());
        imUserInfo.setUsername(senderInfo.getUsername());
        imUserInfo.setAccountId(StringUtil.parseInt(accountCache.getAccount().getUid()));
        if (isSend) {
            imUserInfo.setTimestamp(System.currentTimeMillis());
        }

        imUserInfo.create();
        return imUserInfo;
    }

    /**
     * Converts stored rows to beans in order; a null list gives an empty one.
     */
    public List<ImUserInfoBean> convertImUserInfoList(List<ImUserInfo> imUserInfoList) {
        List<ImUserInfoBean> imUserInfoBeanList = new ArrayList<>();
        if (imUserInfoList != null) {
            for (ImUserInfo imUserInfo : imUserInfoList) {
                imUserInfoBeanList.add(convertImUserInfo(imUserInfo));
            }
        }
        return imUserInfoBeanList;
    }

    /**
     * Reverse of the bean-to-row mapping. The unread count becomes the offline count, and a
     * placeholder last message carrying only the stored timestamp is attached, so mapping back to
     * a row keeps the same timestamp.
     */
    public ImUserInfoBean convertImUserInfo(ImUserInfo imUserInfo) {
        ImUserInfoBean imUserInfoBean = new ImUserInfoBean();
        imUserInfoBean.setUid(imUserInfo.getUid());
        imUserInfoBean.setAvatar(imUserInfo.getAvatar());
        imUserInfoBean.setGrade(imUserInfo.getGrade());
        imUserInfoBean.setNewGrade(imUserInfo.getNewGrade());
        imUserInfoBean.setUsername(imUserInfo.getUsername());
        imUserInfoBean.setOfflineMsgNum(imUserInfo.getUnread());
        imUserInfoBean.setLocal(imUserInfo.isLocal());
        ImMessageBean.MsgBean msgBean = new ImMessageBean.MsgBean();
        msgBean.setTimestamp(imUserInfo.getTimestamp());
        imUserInfoBean.setLastMessage(msgBean);
        imUserInfoBean.setTimestamp(imUserInfo.getTimestamp());
        return imUserInfoBean;
    }

    /**
     * Converts beans to stored rows in order; a null list gives an empty one, and each element
     * reads accountCache.
     */
    public List<ImUserInfo> convertImUserInfoBeanList(List<ImUserInfoBean> imUserInfoList) {
        List<ImUserInfo> imUserInfoBeanList = new ArrayList<>();
        if (imUserInfoList != null) {
            for (ImUserInfoBean imUserInfoBean : imUserInfoList) {
                imUserInfoBeanList.add(convertImUserInfo(imUserInfoBean));
            }
        }
        return imUserInfoBeanList;
    }

    /**
     * convertPlayUrl joins head, stream id and host suffix: the _QINIU pair builds type "10" URLs
     * and the _KSY pair builds type "11" URLs.
     */
    private static final String URL_HOST_QINIU = "?wsHost=rtmp2.calvavel.cn";
    private static final String URL_HOST_KSY = ".flv?wsHost=realflv3.calvavel.cn";
    private static final String URL_HEAD_QINIU = "rtmp://%s/selterel/";
    private static final String URL_HEAD_KSY = "http://%s/realflv3.calvavel.cn/live/";

    /**
     * Empty or null inputs and any camera type other than "10" or "11" return "".
     */
    public String convertPlayUrl(String camsType, String streamUrl) {
        String platUrl = "";
        if (TextUtils.isEmpty(streamUrl) || TextUtils.isEmpty(camsType)) {
            return platUrl;
        }
        // Type "10" keeps only the text after the last dot, e.g. "live.room.8842" becomes "8842";
        // text without a dot is used whole.
        if ("10".equals(camsType)) {
            String[] strs = streamUrl.split("\\.");
            int len = strs.length;
            if (len > 0) {
                streamUrl = strs[len - 1];
            }
            platUrl = StringUtil.concat(new Object[]{URL_HEAD_QINIU, streamUrl, URL_HOST_QINIU});
        } else if ("11".equals(camsType)) {
            if (!TextUtils.isEmpty(streamUrl)) {
                platUrl = StringUtil.concat(new Object[]{URL_HEAD_KSY, streamUrl, URL_HOST_KSY});
            }
        }
        return platUrl;
    }

    /**
     * Returns the first comma-separated id, e.g. "23,45" gives "23", while ",45" gives "".
     */
    public String convertSuipaiGameId(String gameIds) {
        String gameId = "119";//为空时使用默认游戏ID
        if (!TextUtils.isEmpty(gameIds)) {
            String[] strs = gameIds.split(",");
            gameId = strs[0];
        }
        return gameId;
    }

    /**
     * Wraps the given format code with a display name looked up in ApiConstants.DefinitionNames
     * and the fixed extension from ApiConstants.ExtInfo.
     */
    public DefinitionList.Definition convertTvkDefn(String defn) {

        DefinitionList.Definition definition = new DefinitionList.Definition();
        definition.setFormat(defn);
        definition.setName(ApiConstants.DefinitionNames.getName(defn));
        definition.setExt(ApiConstants.ExtInfo.EXT);

        return definition;
    }

    /**
     * Returns null when the account has no stealth settings. Otherwise it returns a new
     * StealthyInfo with the hide flag, nickname and avatar copied. It needs accountCache injected
     * and an account present.
     */
    public StealthyInfo getAccountStealthyInfo() {
        StealthyInfo stealthyInfo = null;
        UserStealthly userStealthly = accountCache.getAccount().getStealthy();
        if (userStealthly != null) {
            stealthyInfo = new StealthyInfo();
            stealthyInfo.setHide(userStealthly.isIsHide());
            stealthyInfo.setNickname(userStealthly.getNickname());
            stealthyInfo.setAvatar(userStealthly.getAvatar());
        }
        return stealthyInfo;
    }

    /**
     * Exposes the same Gson that genRawData uses.
     */
    public Gson getGson() {
        return gson;
    }


}
