/*
 * Base chat message record with a chatType tag (default "type_chat_public"), a display entity and
 * a background type, plus nested user and helper records. clone copies a record by a Gson round
 * trip, and subclasses can carry extra data across it through cloneBefore and cloneAfter.
 * getChatBean downcasts only on an exact class match. UserChatRecord implements User over raw
 * payload strings: it converts them to ints and booleans on read and masks the name and pretty
 * number for stealthy users.
 */
package com.selviren.liveroom.chat.record;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.selviren.liveroom.R;
import com.selviren.liveroom.base.record.BaseRecord;
import com.selviren.liveroom.model.RoomModel;
import com.selviren.liveroom.record.MedalRecord;
import com.selviren.liveroom.record.PrettyNumRecord;
import com.selviren.liveroom.record.TaskMedalRecord;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ChatMessageRecord extends BaseRecord implements Cloneable {
    public String chatType = "type_chat_public";
    public CharSequence entity;
    public int backgroundType = 0;

    /**
     * Matches by exact class name, not instanceof. A BirthdayTaskRecord requested as
     * ChatMessageRecord.class therefore returns null.
     */
    @SuppressWarnings("unchecked")
    public static <T extends ChatMessageRecord> T getChatBean(Class<T> tClass, ChatMessageRecord base) {
        if (base == null) {
            return null;
        } else if (base.getClass().getName().equals(tClass.getName())) {
            return (T) base;
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final ChatMessageRecord clone() {
        Gson gson = new Gson();
        ChatMessageRecord result = null;
        try {
            // The entity is detached during serialization so Gson only sees the plain fields.
            // Afterwards the same CharSequence object is set back on the original and on the copy,
            // so its spans are shared, not duplicated.
            CharSequence entity = this.entity;
            this.entity = null;
            // This runs after the entity is detached and before serialization. Its result is
            // passed unchanged to cloneAfter together with the copy.
            Object[] object = cloneBefore();
            // Using getClass makes the copy the runtime subclass, not a plain ChatMessageRecord.
            result = gson.fromJson(gson.toJson(this), getClass());
            this.entity = entity;
            if (result != null) {
                result.entity = entity;
                cloneAfter(result, object);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The result is null if serialization or deserialization throws.
        return result;
    }

    protected Object[] cloneBefore() {
        return null;
    }

    protected void cloneAfter(ChatMessageRecord that, Object[] extraData) {
    }

    public static abstract class UserChatRecord implements User {
        protected String uid;
        protected String username;
        protected String avatar;
        protected String vipType;
        protected String guardType;
        protected String isYearGuard;
        protected int nobleLevel;
        protected String newGrade;
        protected String grade;
        protected PrettyNumRecord prettyNumber;
        protected MedalRecord medal;
        protected List<TaskMedalRecord> taskMedal;
        protected String sex;
        protected String geocode;
        protected UserFamily family;
        protected UserChatStealthy stealthy;

        public boolean isEmpty() {
            return TextUtils.isEmpty(getUserId());
        }

        @Override
        public String getUserId() {
            return uid;
        }

        @Override
        public String getUsername() {
            // The stealth nickname is shown only when isStealthy holds and isAllowStealThy does.
            // isAllowStealThy is true here, and subclasses can override it to always show the real
            // name.
            if (isStealthy() && isAllowStealThy()) {
                return stealthy.nickname;
            } else {
                return getRealName();
            }
        }

        @Override
        public String getRealName() {
            return username;
        }

        @Override
        public String getAvatar() {
            return avatar;
        }

        @Override
        public int getVipType() {
            // Only all-digit strings are converted, so "3" gives 3 while "-1", "3a" or null give
            // 0. A digit string too large for an int, such as "99999999999", passes the regex but
            // makes Integer.valueOf throw.
            return vipType != null && vipType.matches("\\d+") ? Integer.valueOf(vipType) : 0;
        }

        @Override
        public int getGuardType() {
            return guardType != null && guardType.matches("\\d+") ? Integer.valueOf(guardType) : 0;
        }

        @Override
        public boolean isYearGuard() {
            // Only the text "true", in any letter case, counts; null and everything else give
            // false.
            return "true".equalsIgnoreCase(isYearGuard);
        }

        @Override
        public int getGrade() {
            // The grade is read from newGrade, which is also the field setGrade writes.
            return newGrade != null && newGrade.matches("\\d+") ? Integer.valueOf(newGrade) : 0;
        }

        @Override
        public boolean isStealthy() {
            // Hidden only when the stealth flag is set and the user is not the one whose id the
            // current room info holds.
            return stealthy != null && stealthy.isHide && !String.valueOf(RoomModel.getInstance().getRoomInfoRecord().getUserId()).equals(getUserId());
        }

        @Override
        public UserChatStealthy getStealthy() {
            return stealthy;
        }

        @Override
        public MedalRecord getUserMedal() {
            return medal;
        }

        public String getSex() {
            return sex;
        }

        public String getGeocode() {
            return geocode;
        }

        public boolean isAllowStealThy() {
            return true;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setVipType(String vipType) {
            this.vipType = vipType;
        }

        public void setGuardType(String guardType) {
            this.guardType = guardType;
        }

        public void setGrade(String grade) {
            this.newGrade = grade;
        }

        public void setIsYearGuard(String isYearGuard) {
            this.isYearGuard = isYearGuard;
        }

        public void setStealthy(UserChatStealthy stealthy) {
            this.stealthy = stealthy;
        }

        public void setFamily(UserFamily family) {
            this.family = family;
        }

        public void setUserMedal(MedalRecord medal) {
            this.medal = medal;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public void setGeocode(String geocode) {
            this.geocode = geocode;
        }

        public void setPrettyNumber(PrettyNumRecord prettyNumber) {
            this.prettyNumber = prettyNumber;
        }

        @Override
        public PrettyNumRecord getPrettyNum() {
            // The pretty number is withheld for stealthy users, just as their real name is.
            return isStealthy() ? null : prettyNumber;
        }

        @Override
        public List<TaskMedalRecord> getUserTaskMedal() {
            return taskMedal;
        }

        public void setUserTaskMedal(List<TaskMedalRecord> taskMedal) {
            this.taskMedal = taskMedal;
        }

        @Override
        public int getUserNobleLevel() {
            return nobleLevel;
        }

        public void setUserNobleLevel(int nobleLevel) {
            this.nobleLevel = nobleLevel;
        }
    }

    public static final class UserFamily extends BaseRecord {
        public String id;
        public String url;
        public String badge;
    }

    public static final class Msg extends BaseRecord {
        public CharSequence mContent;
        public String time;
        public boolean State;
        public String fromUseId;
        public boolean isVipEmoji;

        /**
         * A new message starts with State true and the current time formatted as hours and
         * minutes, for example "14 : 05".
         */
        public Msg() {
            State = true;
            time = new SimpleDateFormat("HH : mm", Locale.CHINA).format(new Date());
        }
    }

    public static class UserChatStealthy extends BaseRecord {
        public String avatar;
        public String nickname;
        public boolean isHide;

        public UserChatStealthy() {
            avatar = "res:///" + R.mipmap.icon_mystery_man;
        }

        public UserChatStealthy(String avatar, String nickname, boolean hide) {
            this.avatar = avatar;
            this.nickname = nickname;
            isHide = hide;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public boolean isHide() {
            return isHide;
        }

        public void setHide(boolean hide) {
            isHide = hide;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }
    }

    public static final class UserOperator extends BaseRecord {
        public String uid;
        public String userName;
        public String userRoomRole;
    }

}
