/*
 * Carries one chat or gift message through the app as a flat Serializable bean: sender and target
 * users, medal, text content, gift and combo counters, room data, icon links and display flags.
 * Subclasses can read the protected fields directly, while msgFilter and tag are private and
 * reachable only through their accessors. Nothing here validates or links fields; each setter
 * stores its argument as given, and only getContent normalises a value. Java serialization writes
 * every non-transient field, so the user, medal, list items and tag must themselves be
 * serializable for a message to be written.
 */
package com.selterel.basedomain.entity;

import com.selterel.basedomain.entity.clean.BoxItem;
import com.selterel.tga.data.entity.UserType;

import java.io.Serializable;
import java.util.List;

public class BaseMessage implements Serializable {

    protected String msg;
    protected UserBean user;
    protected UserBean targetUser;

    protected MedalBean medal;
    /**
     * Marked deprecated but still stored, printed by toString and exposed by getVia/setVia, so
     * removing it changes both the serialized form and the toString text.
     */
    @Deprecated
    protected int via;
    protected String content;
    /**
     * Starts as "chat", so a message built with the no-arg constructor reports that type until
     * setType replaces it; setType also accepts null.
     */
    protected String type = "chat";
    protected String sale;

    protected String color;


    protected int style;

    protected int number;

    protected int combo;
    protected int combocombo;

    protected int comboId;

    protected int contribution;

    protected int giftKind;

    /**
     * Stored as a double, so fractional costs are kept, but sums of many costs can pick up
     * floating-point rounding.
     */
    protected double giftCost;
    protected int giftItemCount;
    protected String giftItemName;
    protected String giftName;

    /**
     * An int, so a message that never had a room set reads as 0.
     */
    protected int roomId;

    protected String namedUser;

    /**
     * Boolean flags default to false; isSendSelf and isSendHost are set through setSendSelf and
     * setSendHost, while isFromGlobal and isFromSpecialUser each have both a prefixed and an
     * unprefixed setter.
     */
    protected boolean isSendSelf;

    protected boolean isSendHost;

    protected String roomName;
    protected String position;
    protected String time;
    protected String itemType;
    protected boolean isFromGlobal;
    protected boolean isFromSpecialUser;
    protected UserBean myUser;

    protected String avatar;
    /**
     * Defaults to UserType.COMMON rather than null, so getUserType returns a value even when no
     * sender type was set.
     */
    protected UserType userType = UserType.COMMON;
    protected String aliaName;

    protected String newBannerIcon;

    protected String action;

    protected String backgroundAppIcon2;

    protected String backgroundAppIcon2Url;

    protected String consumeAppIcon;

    protected String consumeAppIconUrl;

    protected String roomDomain;
    protected int hrefType;
    protected String hrefTarget;
    protected String giftUrl;
    protected String giftTitle;
    protected double moneyCost;
    /**
     * Both lists are stored by reference: setBoxItems and setLuckyItems keep the caller's list and
     * the getters return that same object, so later changes by either side are seen by both.
     */
    protected List<BoxItem> boxItems;
    protected List<LuckyItem> luckyItems;

    /**
     * Private, unlike most fields, so subclasses must go through getMsgFilter/setMsgFilter; it
     * starts at 0 and no code here gives any value a meaning.
     */
    private int msgFilter = 0;
    /**
     * Holds any object a caller attaches; since the field is not transient, serializing the
     * message also serializes it, and an object that is not Serializable makes that write throw
     * NotSerializableException.
     */
    private Object tag;

    protected boolean isFromYoyo = false;

    public int getCombocombo() {
        return combocombo;
    }

    public void setCombocombo(int combocombo) {
        this.combocombo = combocombo;
    }

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public UserBean getTargetUser() {
        return targetUser;
    }

    public void setTargetUser(UserBean Targetuser) {
        this.targetUser = Targetuser;
    }

    public int getRoomId() {
        return roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public MedalBean getMedal() {
        return medal;
    }

    public void setMedal(MedalBean medal) {
        this.medal = medal;
    }

    public int getVia() {
        return via;
    }

    public void setVia(int via) {
        this.via = via;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public UserBean getMyUser() {
        return myUser;
    }

    public void setMyUser(UserBean myUser) {
        this.myUser = myUser;
    }

    public String getBackgroundAppIcon2Url() {
        return backgroundAppIcon2Url;
    }

    public void setBackgroundAppIcon2Url(String backgroundAppIcon2Url) {
        this.backgroundAppIcon2Url = backgroundAppIcon2Url;
    }

    public String getBackgroundAppIcon2() {
        return backgroundAppIcon2;
    }

    public void setBackgroundAppIcon2(String backgroundAppIcon2) {
        this.backgroundAppIcon2 = backgroundAppIcon2;
    }

    public String getConsumeAppIcon() {
        return consumeAppIcon;
    }

    public void setConsumeAppIcon(String consumeAppIcon) {
        this.consumeAppIcon = consumeAppIcon;
    }

    public String getConsumeAppIconUrl() {
        return consumeAppIconUrl;
    }

    public void setConsumeAppIconUrl(String consumeAppIconUrl) {
        this.consumeAppIconUrl = consumeAppIconUrl;
    }

    public String getContent() {
        // Replaces a null content with an empty string and stores it, so after the first call the
        // field itself is ""; toString reads the field directly and therefore prints null before
        // that call and an empty value after it.
        if (content == null)
            content = "";
        return content;
    }


    public double getGiftCost() { return giftCost; }

    public void setGiftCost(double giftCost) { this.giftCost = giftCost; }

    public int getContribution() { return contribution; }

    public void setContribution(int contribution) { this.contribution = contribution; }

    /**
     * Accepts null; the next getContent call turns it into "".
     */
    public void setContent(String content) {
        this.content = content;
    }

    public String getType() { return type; }

    public void setType(String type) {this.type = type ;  }

    public String getColor() {
        return color;
    }

    public void setColor(String color) { this.color = color; }

    public int getStyle() { return style; }

    public void setStyle(int style) {this.style = style; }

    public String getItemType() { return itemType; }

    public void setItemType(String itemType) {this.itemType = itemType ;  }

    public String getGiftItemName() { return giftItemName; }

    public void setGiftItemName(String giftItemName) { this.giftItemName = giftItemName; }

    public int getGiftItemCount() { return giftItemCount; }

    public void setGiftItemCount(int giftItemCount) {this.giftItemCount = giftItemCount; }

    public int getNumber() { return number; }

    public void setNumber(int number) {this.number = number ;  }

    public int getCombo() { return combo; }

    public void setCombo(int combo) {this.combo = combo ;  }

    public int getComboId() { return comboId; }

    public void setComboId(int comboId) {this.comboId = comboId;  }

    public String getNamedUser() {
        return namedUser;
    }

    public void setNamedUser(String namedUser) { this.namedUser = namedUser; }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) { this.giftName = giftName; }

    public int getGiftKind() {
        return giftKind;
    }

    public void setGiftKind(int giftKind) { this.giftKind = giftKind; }

    public String getSale() { return sale;}

    public void setSale(String sale) { this.sale = sale;}

    public List<BoxItem> getBoxItems() { return boxItems;}

    public void setBoxItems(List<BoxItem> boxItems) { this.boxItems = boxItems;}

    public List<LuckyItem> getLuckyItems() { return luckyItems;}

    public void setLuckyItems(List<LuckyItem> luckyItems) { this.luckyItems = luckyItems;}

    public boolean isSendSelf() {
        return isSendSelf;
    }

    public void setSendSelf(boolean sendSelf) {
        isSendSelf = sendSelf;
    }

    public boolean isSendHost() {
        return isSendHost;
    }

    public void setSendHost(boolean sendHost) {
        isSendHost = sendHost;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public boolean isFromGlobal() {
        return isFromGlobal;
    }

    /**
     * Writes the same field as setIsFromGlobal further down, so either setter name may be used and
     * the last call wins.
     */
    public void setFromGlobal(boolean fromGlobal) {
        isFromGlobal = fromGlobal;
    }

    public String getNewBannerIcon() {
        return newBannerIcon;
    }

    public void setNewBannerIcon(String newBannerIcon) {
        this.newBannerIcon = newBannerIcon;
    }

    public String getAliaName() {
        return aliaName;
    }

    public void setAliaName(String aliaName) {
        this.aliaName = aliaName;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public boolean isFromSpecialUser() {
        return isFromSpecialUser;
    }

    /**
     * Shares its field with setIsFromSpecialUser; both assign isFromSpecialUser.
     */
    public void setFromSpecialUser(boolean fromSpecialUser) {
        isFromSpecialUser = fromSpecialUser;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getRoomDomain() {
        return roomDomain;
    }

    public void setRoomDomain(String roomDomain) {
        this.roomDomain = roomDomain;
    }

    public UserType getUserType() {
        return userType;
    }

    public void setUserType(UserType userType) {
        this.userType = userType;
    }

    public int getHrefType() {
        return hrefType;
    }

    public void setHrefType(int hrefType) {
        this.hrefType = hrefType;
    }

    public String getHrefTarget() {
        return hrefTarget;
    }

    public void setHrefTarget(String hrefTarget) {
        this.hrefTarget = hrefTarget;
    }

    public String getGiftUrl() {
        return giftUrl;
    }

    public void setGiftUrl(String giftUrl) {
        this.giftUrl = giftUrl;
    }

    public String getGiftTitle() {
        return giftTitle;
    }

    public void setGiftTitle(String giftTitle) {
        this.giftTitle = giftTitle;
    }

    public double getMoneyCost() {
        return moneyCost;
    }

    public void setMoneyCost(double moneyCost) {
        this.moneyCost = moneyCost;
    }

    public int getMsgFilter() { return msgFilter; }

    public void setMsgFilter(int msgFilter) { this.msgFilter = msgFilter; }

    /**
     * Second setter for isFromGlobal, identical in effect to setFromGlobal.
     */
    public void setIsFromGlobal(boolean isFromGlobal) {
        this.isFromGlobal = isFromGlobal;
    }

    /**
     * Same effect as setFromSpecialUser.
     */
    public void setIsFromSpecialUser(boolean isFromSpecialUser) {
        this.isFromSpecialUser = isFromSpecialUser;
    }

    public void setMsg(String msg) { this.msg = msg; }

    public String getMsg() { return msg;}

    /**
     * isFromYoyo starts false and changes only through this setter.
     */
    public void setFromYoyo(boolean fromYoyo) { isFromYoyo = fromYoyo; }

    public boolean isFromYoyo() { return isFromYoyo; }

    public Object getTag() {
        return tag;
    }

    /**
     * Stores the reference as given; see the serialization rule on the field.
     */
    public void setTag(Object tag) {
        this.tag = tag;
    }

    /**
     * Prints a chosen subset of fields: msg, targetUser, sale, comboId, gift cost and item data,
     * roomId, position, myUser, the icon fields, giftUrl, giftTitle, moneyCost, the lists,
     * msgFilter, tag and isFromYoyo are left out. Nested objects such as user and medal appear
     * through their own toString or as null, contribution is labelled contribute and roomDomain is
     * labelled domain.
     */
    @Override
    public String toString() {
        return "BaseMessage{" +
                "user=" + user +
                ", medal=" + medal +
                ", via=" + via +
                ", time='" + time + '\'' +
                ", content='" + content +
                '\'' +
                ", type='" + type + '\'' +
                ", color='" + color + '\'' +
                ", style=" + style +
                ", itemType='" + itemType + '\'' +
                ", number=" + number +
                ", contribute=" + contribution +
                ", combo=" + combo +
                ", combocombo=" + combocombo +
                ", giftName='" + giftName + '\'' +
                ", giftKind=" + giftKind +
                ", isSendSelf=" + isSendSelf +
                ", isSendHost=" + isSendHost +
                ", roomName='" + roomName + '\'' +
                ", isFromGlobal=" + isFromGlobal +
                ", newBannerIcon='" + newBannerIcon + '\'' +
                ", aliaName='" + aliaName + '\'' +
                ", action='" + action + '\'' +
                ", isFromSpecialUser=" + isFromSpecialUser +
                ", avatar='" + avatar + '\'' +
                ", domain='" + roomDomain + '\'' +
                ", userType=" + userType +
                ", hrefType=" + hrefType +
                ", hrefTarget='" + hrefTarget + '\'' +
                '}';
    }
}
