/*
 * Builds a uniform gift-feed entry from several chat event kinds: song requests, sofa grabs,
 * barrages and combo gifts. Each constructor sets a type constant, a zero id and a MsgBean whose
 * UserBean describes the sender. Entries sort newest first by comparing msg time strings. Two
 * entries count as equal when sender uid, item type, time and number all match. A sender's
 * RoomStealthy hides them except from the user held in RoomModel's room info.
 */
package com.selviren.liveroom.record;

import com.selviren.liveroom.base.record.BaseRecord;
import com.selviren.liveroom.chat.record.bean.ChatScreenRecord;
import com.selviren.liveroom.chat.record.bean.ChatSongRecord;
import com.selviren.liveroom.chat.record.bean.GiftUserChatRecord;
import com.selviren.liveroom.chat.record.bean.RobSofaRecord;
import com.selviren.liveroom.model.RoomModel;
import com.selviren.liveroom.module.live.common.giftlayer.giftcombo.DoubleGift;

public class RoomGiftRecord extends BaseRecord implements Comparable {
    /**
     * Values for type; the constructors here set only TYPE_SONG, TYPE_SOFA, TYPE_BARRAGE and
     * TYPE_GIFT, so charge and noble entries come only through setType.
     */
    public final static String TYPE_CHARGE  = "charge";
    public final static String TYPE_NOBLE   = "noble";
    public final static String TYPE_GIFT    = "gift";      //礼物
    public final static String TYPE_SONG    = "song";      //歌曲
    public final static String TYPE_SOFA    = "sofa";      //抢沙发
    public final static String TYPE_BARRAGE = "barrage";



    /**
     * Every constructor sets this to 0, so a distinct value arrives only through setId.
     */
    private long id;
    private String type;
    private MsgBean msg;

    public RoomGiftRecord() {
    }

    /**
     * Item type is fixed to "sing" and the count to 1, and the sender always exists. Stealth data
     * is copied only when the source user has it, so otherwise the sender's stealthy stays null.
     */
    public RoomGiftRecord(ChatSongRecord record) {
        this.id = 0;
        type = TYPE_SONG;
        msg = new MsgBean();
        msg.setItemType("sing");
        msg.setUser(new UserBean());
        GiftUserChatRecord user = record.getUser();
        msg.user.setUsername(user.getUsername());
        msg.setNumber(1);
        msg.user.setUid(user.getUserId());
        msg.user.setNewGrade(user.getGrade());
        msg.setTime(record.sendTime);
        if (user.getStealthy() != null) {
            msg.user.setStealthy(new RoomStealthy(user.getStealthy()));
        }
    }

    /**
     * 抢沙发
     *
     * @param record
     */
    public RoomGiftRecord(RobSofaRecord record) {
        this.id = 0;
        type = TYPE_SOFA;
        msg = new MsgBean();
        msg.setItemType(record.itemType);
        msg.setNumber(1);
        msg.setTime(record.time);
        // The count defaults to 1 and is replaced only by an all-digit string: "5" gives 5, while
        // null, "" or "5x" keep 1. A digit string beyond int range makes Integer.valueOf throw
        // NumberFormatException.
        if (record.number != null && record.number.matches("\\d+")) {
            msg.setNumber(Integer.valueOf(record.number));
        }
        // Unlike the other constructors, msg.user stays null when the event has no user, so equals
        // and callers of getUser must allow a null sender.
        if (record.user != null) {
            msg.user = new UserBean();
            msg.user.setUsername(record.user.getUsername());
            msg.user.setUid(record.user.getUserId());
            msg.user.setNewGrade(record.user.getGrade());
            if (record.user.isStealthy()) {
                msg.user.setStealthy(new RoomStealthy(record.user.getStealthy().avatar, record.user.getStealthy().nickname, record.user.getStealthy().isHide));
            }
        }
    }

    public RoomGiftRecord(ChatScreenRecord record) {
        this.id = 0;
        type = TYPE_BARRAGE;
        msg = new MsgBean();
        msg.setItemType(record.itemType);
        msg.setTime(record.time);
        msg.setNumber(1);
        // The UserBean is created before the null check, so a barrage with no user still carries
        // an empty sender; its name comes from getRealName rather than getUsername.
        msg.setUser(new UserBean());
        if (record.user != null) {
            msg.user.setUsername(record.user.getRealName());
            msg.user.setUid(record.user.getUserId());
            msg.user.setNewGrade(record.user.getGrade());
            if (record.user.isStealthy()) {
                msg.user.setStealthy(new RoomStealthy(record.user.getStealthy().avatar, record.user.getStealthy().nickname, record.user.getStealthy().isHide));
            }
        }
    }


    /**
     * This is the only constructor that fills combo, itemUrl and nobleLevel; the stealthy argument
     * is stored as given and may be null.
     */
    public RoomGiftRecord(DoubleGift record, RoomStealthy stealthy) {
        this.id = 0;
        type = TYPE_GIFT;
        msg = new MsgBean();
        msg.setItemType(record.getRealItemType());
        msg.setCombo(record.getCombo());
        msg.setNumber(record.getNumber());
        msg.setTime(record.getSendTime());
        msg.setItemUrl(record.getGiftUrl());
        msg.setUser(new UserBean());
        msg.nobleLevel = record.nobleLevel;

        msg.user.setUsername(record.getUsername());
        msg.user.setUid(record.getUid());
        // getNewGrade must hold a decimal integer string, since Integer.parseInt throws
        // NumberFormatException on null or other text.
        msg.user.setNewGrade(Integer.parseInt(record.getNewGrade()));
        msg.user.setStealthy(stealthy);
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public MsgBean getMsg() {
        return msg;
    }

    public void setMsg(MsgBean msg) {
        this.msg = msg;
    }

    /**
     * Orders by msg time descending using String comparison, so of two equal-length times "200"
     * and "100", "200" comes first. A record with no time sorts before one that has a time, and
     * two timeless records tie. The argument must be a RoomGiftRecord, or the cast throws
     * ClassCastException.
     */
    @Override
    public int compareTo(Object another) {
        RoomGiftRecord anotherR = (RoomGiftRecord) another;
        String t = getMsg() != null ? getMsg().getTime() : null;
        String at = anotherR.getMsg() != null ? anotherR.getMsg().getTime() : null;
        if (t != null && at != null)
            return -t.compareTo(at);
        if (t == null && at == null) return 0;
        return t == null ? -1 : 1;
    }

    /**
     * Equal when the senders match (both null, or the same uid), the item types match, the times
     * are non-null and equal, and the counts match. The type, id, combo and itemUrl fields are not
     * compared.
     */
    @Override
    public boolean equals(Object o) {
        if (o != null) {
            if (o instanceof RoomGiftRecord) {
                RoomGiftRecord another = (RoomGiftRecord) o;
                String itemType = getMsg().getItemType();
                String time = getMsg().getTime();
                UserBean user = getMsg().getUser();
                UserBean anotherUser = another.getMsg().getUser();
                String uId = user != null ? user.getUid() : null;
                int number = getMsg().getNumber();
                if ((user == null ? anotherUser == null : anotherUser != null && uId.equals(anotherUser.getUid()))
                        && itemType.equals(another.getMsg().getItemType())
                        && time != null && time.equals(another.getMsg().getTime())
                        && number == another.getMsg().getNumber()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Payload of one entry. nobleLevel has no setter and is written directly by the DoubleGift
     * constructor through outer-class access.
     */
    public static class MsgBean extends BaseRecord {
        private String itemUrl;
        private String itemType;
        private String time;
        private int number;
        private int combo;
        private int comboId;
        private UserBean user;
        private int vipType;
        private int nobleLevel;

        public String getItemUrl() {
            return itemUrl;
        }

        public void setItemUrl(String itemUrl) {
            this.itemUrl = itemUrl;
        }

        public String getItemType() {
            return itemType;
        }

        public void setItemType(String itemType) {
            this.itemType = itemType;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public int getCombo() {
            return combo;
        }

        public void setCombo(int combo) {
            this.combo = combo;
        }

        public int getComboId() {
            return comboId;
        }

        public void setComboId(int comboId) {
            this.comboId = comboId;
        }

        public UserBean getUser() {
            return user;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }

        public int getVipType() {
            return vipType;
        }

        public void setVipType(int vipType) {
            this.vipType = vipType;
        }

        public int getNobleLevel() {
            return nobleLevel;
        }

        private int guardType;
        private int isSport;
    }

    public static class UserBean extends BaseRecord {
        private int geocode;
        private String uid;
        private String username;
        private int grade;
        private int newGrade;
        private RoomStealthy stealthy;
        private int sex;

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public int getGeocode() {
            return geocode;
        }

        public void setGeocode(int geocode) {
            this.geocode = geocode;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public int getGrade() {
            return grade;
        }

        public void setGrade(int grade) {
            this.grade = grade;
        }

        public int getNewGrade() {
            return newGrade;
        }

        public void setNewGrade(int newGrade) {
            this.newGrade = newGrade;
        }

        /**
         * Returns the stored stealth data whether or not hiding applies; use isSteathy to decide
         * what to display.
         */
        public RoomStealthy getSteathy() {
            return stealthy;
        }

        public void setStealthy(RoomStealthy stealthy) {
            this.stealthy = stealthy;
        }

        /**
         * Hiding applies only when stealth data exists, its isHide flag is set and uid differs
         * from the user id in RoomModel's room info, compared as strings. For example, with that
         * id 123 and uid "123" this returns false. Expects getRoomInfoRecord() to return a record.
         */
        public boolean isSteathy() {
            return stealthy != null && stealthy.isHide &&
                    !String
                            .valueOf(RoomModel.getInstance().getRoomInfoRecord().getUserId())
                            .equals(getUid());
        }
    }
}
