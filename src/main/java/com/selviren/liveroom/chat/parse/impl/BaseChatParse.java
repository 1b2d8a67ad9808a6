/*
 * Base for chat message parsers: each subclass implements parse for one message kind and reports
 * through an optional callback of type P set by setParseCallBack. The protected helpers turn
 * shared JSON fragments (user, medal, family, stealth, pretty number, task medals) into record
 * objects. Each helper returns null for a null JSON object and copies only keys that are present,
 * so absent fields keep their defaults; the task-medal helper also returns null for an empty
 * array. Helpers declare JSONException and leave its handling to the subclass.
 */
package com.selviren.liveroom.chat.parse.impl;

import android.text.Html;

import com.selviren.liveroom.YoyoExt;
import com.selviren.liveroom.base.record.BaseRecord;
import com.selviren.liveroom.chat.record.ChatMessageRecord;
import com.selviren.liveroom.chat.record.User;
import com.selviren.liveroom.chat.server.BaseChatCallback;
import com.selviren.liveroom.model.RoomModel;
import com.selviren.liveroom.record.MedalRecord;
import com.selviren.liveroom.record.PrettyNumRecord;
import com.selviren.liveroom.record.TaskMedalRecord;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseChatParse<P extends BaseChatCallback> extends BaseRecord {

    /**
     * May stay null; subclasses that call it check for null first.
     */
    protected P mParseCallBack;
    public void setParseCallBack(P callBack){
        this.mParseCallBack=callBack;
    }

    /**
     * Each subclass picks the boolean result; EnterRoomParser is the one that can return false.
     */
    public abstract boolean parse(String message);

    /**
     * Replaces a hidden user's nickname with the mystery label plus the real name in brackets, but
     * only for the right viewer: with self null, when the room info's userId equals the logged-in
     * uid; otherwise when self's userId does. For realName "abc" the nickname becomes the label
     * followed by " (abc)"; a null realName gives " ()". The stealth object is changed in place.
     */
    protected void setStealthyRealName(User self, ChatMessageRecord.UserChatStealthy userStealthy, CharSequence realName) {
        if (userStealthy != null && userStealthy.isHide && ((self == null && String.valueOf(RoomModel.getInstance().getRoomInfoRecord().getUserId()).equals(YoyoExt.getInstance().getUserModel().getUid())) || (self != null && self.getUserId().equals(YoyoExt.getInstance().getUserModel().getUid())))) {
            userStealthy.nickname = "神秘人" + " (" + (realName != null ? realName : "") + ")";
        }

    }

    /**
     * Creates T by reflection, so T needs an accessible no-argument constructor; that is where
     * InstantiationException and IllegalAccessException come from. Returns null when json is null.
     */
    protected <T extends ChatMessageRecord.UserChatRecord> T parseUserRecord(Class<T> cls, JSONObject json) throws JSONException, InstantiationException, IllegalAccessException {
        T user = (T) cls.newInstance();
        if (user == null || json == null) {
            return null;
        }
        if (json.has("userId")) {
            user.setUid(json.getString("userId"));
        }
        // "uid" is read only when the "userId" step left getUserId() null, so "userId" wins when
        // both exist.
        if (user.getUserId() == null && json.has("uid")) {
            user.setUid(json.getString("uid"));
        }
        // "nickname" wins over "username". Html.fromHtml strips tags and decodes entities, so
        // "a&amp;b" becomes "a&b".
        if (json.has("nickname")) {
            user.setUsername(Html.fromHtml(json.getString("nickname")).toString());
        } else if (json.has("username")) {
            user.setUsername(Html.fromHtml(json.getString("username")).toString());
        }
        if (json.has("sex")) {
            user.setSex(json.getString("sex"));
        }
        if (json.has("avatar")) {
            user.setAvatar(json.getString("avatar"));
        }
        if (json.has("grade")) {
            user.setGrade(json.getString("grade"));
        }
        // newGrade is applied after grade, so it replaces it when both are present.
        if (json.has("newGrade")) {
            user.setGrade(json.getString("newGrade"));
        }
        if (json.has("geocode")) {
            user.setGeocode(json.getString("geocode"));
        }
        if (json.has("family")) {
            user.setFamily(parseFamily(json.optJSONObject("family")));
        }
        // Both spellings are accepted, the camel-case key taking priority.
        if (json.has("vipType")) {
            user.setVipType(json.getString("vipType"));
        }else if (json.has("viptype")) {
            user.setVipType(json.getString("viptype"));
        }
        if (json.has("guardType")) {
            user.setGuardType(json.getString("guardType"));
        }
        if (json.has("medal")) {
            // A "medal" value that is not an object, such as JSON null, is skipped rather than
            // failing.
            JSONObject medal = json.optJSONObject("medal");
            if (medal != null)
                user.setUserMedal(parseUserMedal(medal));
        }
        if (json.has("stealthy")) {
            // optJSONObject yields null for a non-object value, so the setter then receives null
            // from parseStealth.
            user.setStealthy(parseStealth(json.optJSONObject("stealthy")));
        }
        if (json.has("prettyNumber")) {
            user.setPrettyNumber(parsePrettyNum(json.optJSONObject("prettyNumber")));
        }
        return user;
    }

    protected MedalRecord parseUserMedal(JSONObject json) throws JSONException {
        MedalRecord medalRecord = null;
        if (json != null) {
            medalRecord = new MedalRecord();
            // Both "roomId" and "roomid" are read, the camel-case key first.
            if(json.has("roomId")){
                medalRecord.setRoomId(json.getString("roomId"));
            }else if(json.has("roomid")){
                medalRecord.setRoomId(json.getString("roomid"));
            }
            if(json.has("name")){
                medalRecord.setName(json.getString("name"));
            }
            if(json.has("level")){
                medalRecord.setLevel(json.getString("level"));
            }
            if(json.has("domain")){
                medalRecord.setDomain(json.getString("domain"));
            }
        }
        return medalRecord;
    }

    protected ChatMessageRecord.UserFamily parseFamily(JSONObject json) throws JSONException {
        ChatMessageRecord.UserFamily family = null;
        if (json != null) {
            family = new ChatMessageRecord.UserFamily();
            if (json.has("id")) {
                family.id = json.getString("id");
            }
            if (json.has("url")) {
                family.url = json.getString("url");
            }
            if (json.has("badge")) {
                family.badge = json.getString("badge");
            }
        }
        return family;
    }

    protected ChatMessageRecord.UserChatStealthy parseStealth(JSONObject json) throws JSONException {
        ChatMessageRecord.UserChatStealthy userChatStealthy = null;
        if (json != null) {
            userChatStealthy = new ChatMessageRecord.UserChatStealthy();
            if (json.has("isHide"))
                userChatStealthy.isHide = json.getBoolean("isHide");
            if (json.has("avatar"))
                userChatStealthy.avatar = json.getString("avatar");
            if (json.has("nickname"))
                userChatStealthy.nickname = json.getString("nickname");
        }
        return userChatStealthy;
    }

    protected PrettyNumRecord parsePrettyNum(JSONObject json) throws JSONException {
        PrettyNumRecord record = null;
        if (json != null) {
            record = new PrettyNumRecord();
            if (json.has("number")) {
                record.setNumber(json.getString("number"));
            }
            if (json.has("type")) {
                // getInt throws when "type" cannot be read as an int, which fails the whole user
                // parse.
                record.setType(json.getInt("type"));
            }
        }
        return record;
    }

    /**
     * Returns null, not an empty list, for a null or empty array; otherwise one TaskMedalRecord
     * per element in array order, so two elements give a two-item list.
     */
    protected List<TaskMedalRecord> parseUserTaskMedal(JSONArray userRedTitles) throws JSONException {
        List<TaskMedalRecord> lists = null;
        if (userRedTitles != null && userRedTitles.length() > 0) {
            lists = new ArrayList<>();
            lists.clear();
            for (int i = 0; i < userRedTitles.length(); i++) {
                JSONObject json = userRedTitles.optJSONObject(i);
                TaskMedalRecord record = new TaskMedalRecord();
                // The key is read exactly as "expriationDate" and stored as the expiration date.
                if (json.has("expriationDate")) {
                    record.setExpirationDate(json.getInt("expriationDate"));
                }
                if (json.has("isShow")) {
                    record.setIsShow(json.getInt("isShow"));
                }
                if (json.has("showStatus")) {
                    record.setShowStatus(json.getInt("showStatus"));
                }
                if (json.has("medalId")) {
                    record.setMedalId(json.getInt("medalId"));
                }
                lists.add(record);
            }
        }
        return lists;
    }

}
