/*
 * Holds one gift event's display data for the combo layer, built from a chat gift record, a screen
 * or guard record, a birth card or a send-gift result. The constructors copy sender, target, count
 * and combo fields. A send of more than one unit is marked as a group, its itemType gets an "_"
 * plus count suffix, and its combo comes from a separate field. Lucky results are stored as a list
 * of lists, one inner list per send: putLucky adds to the end and popLucky takes from the front as
 * ComboGiftView plays each combo step. Most remaining members are plain accessors.
 */
package com.selviren.liveroom.module.live.common.giftlayer.giftcombo;

import android.graphics.drawable.AnimationDrawable;

import com.selviren.liveroom.chat.record.bean.ChatScreenRecord;
import com.selviren.liveroom.chat.record.bean.GiftChatRecord;
import com.selviren.liveroom.chat.record.bean.GuardRecord;
import com.selviren.liveroom.record.BirthCardRecord;
import com.selviren.liveroom.record.LuckyGift;
import com.selviren.liveroom.record.RoomStealthy;
import com.selviren.liveroom.record.SendGiftResultInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class DoubleGift {
    /**
     * itemType may carry the count suffix while realItemType keeps the raw type; ComboGiftView
     * checks realItemType for "noble". The target fields default to "".
     */
    String avatar, username, itemType, realItemType, giftName, giftUrl, newBannerIcon, targetUid = "", targetUserName = "", backgroundAppIcon2, backgroundAppIcon2Url, newGrade, sendTime;
    int number, combo, maxCombo, moneyCost, price;
    String uid;
    boolean isSendSelf;
    boolean isGroup;
    /**
     * A positive value makes ComboGiftView merge sends with the same id into one combo; 0 leaves
     * the gift standalone.
     */
    int comboId;
    AnimationDrawable animationDrawable;
    /**
     * Outer list holds one entry per merged send, used front first; it stays null for constructors
     * that never call putLucky.
     */
    List<List<LuckyGift>> luckyGifts;
    RoomStealthy stealthy;
    /**
     * Not set by any constructor; ComboGiftView uses values 1 to 7 to pick a noble icon.
     */
    public int nobleLevel;


    /**
     * Integer.parseInt throws NumberFormatException on a non-numeric count, combo or combocombo.
     * putLucky always adds one entry here, so getLucky(0) exists. Example: giftNum "10" and
     * combocombo "0" give isGroup true, combo 1 and itemType "T" becoming "T_10".
     */
    public DoubleGift(GiftChatRecord record) {
        realItemType = record.itemType;
        itemType = record.itemType;
        number = Integer.parseInt(record.giftNum);
        comboId = record.comboId;
        combo = Integer.parseInt(record.combo);
        username = record.from.getRealName();
        uid = record.from.getUserId();
        avatar = record.from.getAvatar();
        newGrade = String.valueOf(record.from.getGrade());
        sendTime = record.time;
        putLucky(record.getLuckyGifts());
        int combocombo = Integer.parseInt(record.combocombo);
        if (number > 1) {
            isGroup = true;
            combo = combocombo <= 0 ? 1 : combocombo;
            itemType = itemType + "_" + number;
        }
        if (record.from.isStealthy()) {
            stealthy = new RoomStealthy(record.from.getStealthy().avatar, record.from.getStealthy().nickname, record.from.getStealthy().isHide);
        }
        if (record.target != null) {
            targetUid = record.target.getUserId();
            targetUserName = record.target.getUsername();
        }
    }

    /**
     * combo and comboId stay 0, so ComboGiftView never merges this gift. With a null user the
     * sender fields stay null.
     */
    public DoubleGift(ChatScreenRecord record) {
        realItemType = record.itemType;
        itemType = record.itemType;
        number = Integer.parseInt(record.number);
        sendTime = record.time;
        combo = 0;
        if (record.user != null) {
            username = record.user.getRealName();
            uid = record.user.getUserId();
            avatar = record.user.getAvatar();
            newGrade = String.valueOf(record.user.getGrade());
            if (record.user.isStealthy()) {
                stealthy = new RoomStealthy(record.user.getStealthy().avatar, record.user.getStealthy().nickname, record.user.getStealthy().isHide);
            }
        }
    }

    /**
     * Built like the ChatScreenRecord form: never merged, with sender fields left null when there
     * is no user.
     */
    public DoubleGift(GuardRecord record) {
        realItemType = record.itemType;
        itemType = record.itemType;
        number = Integer.parseInt(record.number);
        combo = 0;
        sendTime = record.time;
        if (record.user != null) {
            username = record.user.getRealName();
            uid = record.user.getUserId();
            avatar = record.user.getAvatar();
            newGrade = String.valueOf(record.user.getGrade());
            if (record.user.isStealthy()) {
                stealthy = new RoomStealthy(record.user.getStealthy().avatar, record.user.getStealthy().nickname, record.user.getStealthy().isHide);
            }
        }
    }

    /**
     * Leaves every field at its default for callers that fill the gift through setters.
     */
    public DoubleGift() {
    }

    /**
     * Copies only the type and count, and tolerates a null record or profile.
     */
    public DoubleGift(BirthCardRecord birrecord) {
        if (birrecord != null) {
            BirthCardRecord.ProfilesBean profilesBean = birrecord.getProfiles();
            if (profilesBean != null) {
                realItemType = profilesBean.getItemName();
                itemType = profilesBean.getItemName();
                number = profilesBean.getNumber();
            }
        }
    }

    /**
     * For a group send, combo is taken from combocombo only when comboId is nonzero. Example:
     * number 5 and comboId 0 give combo 0, isGroup true and itemType "T_5". Lucky results are
     * added only when info is non-null.
     */
    public DoubleGift(SendGiftResultInfo info) {
        if (info != null) {
            SendGiftResultInfo.Profile profile = info.getProfiles();
            if (profile != null) {
                realItemType = profile.getItemName();
                itemType = profile.getItemName();
                number = profile.getNumber();
                comboId = profile.getComboId();
                combo = profile.getCombo();
                sendTime = profile.getSendTime();
                if (number > 1) {
                    isGroup = true;
                    combo = profile.getComboId() == 0 ? 0 : profile.getCombocombo();
                    itemType = itemType + "_" + number;
                }
            }
            if (info.getProfiles() != null && info.getProfiles().getTargetUser() != null) {
                targetUid = info.getProfiles().getTargetUser().getUid() + "";
                targetUserName = info.getProfiles().getTargetUser().getUsername();
            }
            putLucky(info.getLuckyGifts());
        }
    }

    /**
     * Stores the given list itself; ComboGiftView passes a freshly built list.
     */
    public void setLuckyGifts(List<List<LuckyGift>> luckyGifts) {
        this.luckyGifts = luckyGifts;
    }

    public List<List<LuckyGift>> getLuckyGifts() {
        return luckyGifts;
    }

    /**
     * Reads without removing. A null list or an index past the end yields a new empty list that is
     * not stored.
     */
    public List<LuckyGift> getLucky(int i) {
        if (luckyGifts != null && luckyGifts.size() > i) {
            return luckyGifts.get(i);
        }
        return new ArrayList<>();
    }

    /**
     * Removes and returns the front inner list, or a new empty list when there is none, so callers
     * never receive null.
     */
    public List<LuckyGift> popLucky() {
        if (luckyGifts != null && luckyGifts.size() > 0) {
            return luckyGifts.remove(0);
        }
        return new ArrayList<>();
    }

    /**
     * Sorts the caller's list in place, highest times first. A null list becomes empty, so each
     * call adds exactly one entry and the one-entry-per-send order holds.
     */
    public void putLucky(List<LuckyGift> gifts) {
        if (gifts != null) {
            Collections.sort(gifts, new Comparator<LuckyGift>() {
                @Override
                public int compare(LuckyGift luckyGift, LuckyGift t1) {
                    return t1.getTimes() - luckyGift.getTimes();
                }
            });
        } else {
            gifts = new ArrayList<>();
        }
        if (luckyGifts == null) {
            luckyGifts = new ArrayList<>();
        }
        luckyGifts.add(gifts);
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getRealItemType() {
        return realItemType;
    }

    public void setRealItemType(String realItemType) {
        this.realItemType = realItemType;
    }

    /**
     * Writes the same flag as setGroup.
     */
    public void setIsGroup(boolean isGroup) {
        this.isGroup = isGroup;
    }

    /**
     * Writes the same flag as setSendSelf.
     */
    public void setIsSendSelf(boolean isSelf) {
        isSendSelf = isSelf;
    }

    public String getBackgroundAppIcon2Url() {
        return backgroundAppIcon2Url;
    }

    public void setBackgroundAppIcon2Url(String backgroundAppIcon2Url) {
        this.backgroundAppIcon2Url = backgroundAppIcon2Url;
    }

    public String getSendTime() {
        return sendTime;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public AnimationDrawable getAnimationDrawable() {
        return animationDrawable;
    }

    public void setAnimationDrawable(AnimationDrawable animationDrawable) {
        this.animationDrawable = animationDrawable;
    }

    public String getItemType() {
        return itemType;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    public String getNewBannerIcon() {
        return newBannerIcon;
    }

    public void setNewBannerIcon(String newBannerIcon) {
        this.newBannerIcon = newBannerIcon;
    }

    public String getUsername() {
        return username;
    }

    public int getMaxCombo() {
        return maxCombo;
    }

    public void setMaxCombo(int maxCombo) {
        this.maxCombo = maxCombo;
    }

    public void setGroup(boolean group) {
        isGroup = group;
    }

    public boolean isGroup() {
        return isGroup;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public boolean isSendSelf() {
        return isSendSelf;
    }

    public void setSendSelf(boolean sendSelf) {
        isSendSelf = sendSelf;
    }

    public String getGiftUrl() {
        return giftUrl;
    }

    public void setGiftUrl(String giftUrl) {
        this.giftUrl = giftUrl;
    }

    public int getCombo() {
        return combo;
    }

    public void setCombo(int combo) {
        this.combo = combo;
    }

    public String getBackgroundAppIcon2() {
        return backgroundAppIcon2;
    }

    public void setBackgroundAppIcon2(String backgroundAppIcon2) {
        this.backgroundAppIcon2 = backgroundAppIcon2;
    }

    public String getNewGrade() {
        return newGrade;
    }

    public void setNewGrade(String newGrade) {
        this.newGrade = newGrade;
    }

    public void setTargetUid(String targetUid) {
        this.targetUid = targetUid;
    }

    public String getTargetUid() {
        return targetUid;
    }

    public void setTargetUserName(String targetUserName) {
        this.targetUserName = targetUserName;
    }

    public String getTargetUserName() {
        return targetUserName;
    }

    public int getComboId() {
        return comboId;
    }

    /**
     * True only when a stealthy record exists and its isHide flag is set, so getStealthy can be
     * non-null while this returns false.
     */
    public boolean isStealthy() {
        return stealthy != null && stealthy.isHide;
    }

    public void setStealthy(RoomStealthy stealthy) {
        this.stealthy = stealthy;
    }

    public RoomStealthy getStealthy() {
        return stealthy;
    }

    /**
     * Returns the stealthy nickname, or "" when there is none; it does not fall back to username.
     */
    public String getNickname() {
        return stealthy != null ? stealthy.nickname : "";
    }

    public void setMoneyCost(int moneyCost) {
        this.moneyCost = moneyCost;
    }

    public int getMoneyCost() {
        return moneyCost;
    }
}
