package com.selterel.tga.clean.commonlive.giftview;

import android.text.TextUtils;

import com.selterel.basedomain.entity.LuckyItem;
import com.selterel.basedomain.entity.PollMsgBean;
import com.selterel.basedomain.entity.UserBean;
import com.selterel.livecore.domain.gift.unlock.UnlockGiftHelper;
import com.selterel.livecore.gift.GiftManager;
import com.selterel.livecore.gift.model.Gifts;

import java.util.ArrayList;
import java.util.List;

/**
 * One gift as the combo banner shows it, made from the room's gift message: who sent what, how
 * many, which combo (comboId, 0 = a single send) and how far it has counted (comboNum), the lucky
 * wins it brought, and whether it is a nobility opening (the unlock banner, served first).
 */
public class ComboGiftData implements Cloneable {

    public int comboId;
    public int giftCount;
    public double totalValue;
    public String giftId;
    public boolean groupCombo;
    public boolean anonymous;
    public String avatarUrl;
    public boolean directSend = true;
    public boolean isSpecial;
    public int specialType;
    public boolean isUnlock;
    public int unlockType;

    private int comboNum;
    private String giftName;
    private String giftImage;
    private String senderName;
    private String nickName;
    private String teamName;
    private List<LuckyItem> luckyItems;

    public ComboGiftData() {
    }

    public ComboGiftData(PollMsgBean msg) {
        if (msg == null) return;
        comboId = msg.getComboId();
        comboNum = msg.getCombo();
        giftCount = msg.getNumber();
        groupCombo = msg.getCombocombo() > 0;
        giftId = msg.getItemType();
        Gifts gift = GiftManager.getInstance().findGift(msg.getItemType());
        giftName = !TextUtils.isEmpty(msg.getGiftName()) ? msg.getGiftName()
                : gift != null && !TextUtils.isEmpty(gift.getTitle()) ? gift.getTitle() : msg.getItemType();
        giftImage = gift != null ? gift.getImageUrl() : msg.getGiftUrl();
        totalValue = gift != null ? gift.getCostValue() * giftCount : msg.getMoneyCost();
        directSend = msg.getSupportSportRoomId() == 0;
        if (msg.getLuckyItems() != null) {
            luckyItems = new ArrayList<>(msg.getLuckyItems());
        }
        anonymous = msg.isStealthy();
        UserBean user = msg.getUser();
        if (user != null) {
            senderName = user.getUid();
            nickName = anonymous ? user.getStealthy().getNickname() : user.getUsername();
            avatarUrl = user.getAvatar();
        }
        isUnlock = msg.isBuyNoble() && UnlockGiftHelper.isUnlockType(msg.getNobleLevel());
        unlockType = msg.getNobleLevel();
        isSpecial = isUnlock;
        specialType = isUnlock ? unlockType : 0;
    }

    public ComboGiftData copy() throws CloneNotSupportedException {
        ComboGiftData data = (ComboGiftData) clone();
        if (luckyItems != null) {
            data.luckyItems = new ArrayList<>(luckyItems);
        }
        return data;
    }

    public int getComboId() {
        return comboId;
    }

    /** The count the combo has reached. */
    public int getComboNum() {
        return comboNum;
    }

    public void setComboNum(int comboNum) {
        this.comboNum = comboNum;
    }

    public int getCombo() {
        return comboNum;
    }

    public List<LuckyItem> getLuckyItems() {
        return luckyItems;
    }

    public void setLuckyItems(List<LuckyItem> luckyItems) {
        this.luckyItems = luckyItems;
    }

    /** The lucky wins still to show; the banner takes one off per combo hit. */
    public List<LuckyItem> getDisplayItems() {
        if (luckyItems == null) {
            luckyItems = new ArrayList<>();
        }
        return luckyItems;
    }

    public String getGiftName() {
        return giftName;
    }

    public String getGiftImage() {
        return giftImage;
    }

    /** The sender's user id (a tap on the head opens the sender's card). */
    public String getSenderName() {
        return senderName;
    }

    public String getNickName() {
        return nickName;
    }

    public String getTeamName() {
        return teamName;
    }

    public String getUnlockAvatar() {
        return avatarUrl;
    }

    @Override
    public String toString() {
        return "ComboGiftData{comboId=" + comboId + ", comboNum=" + comboNum + ", giftName='" + giftName
                + "', giftCount=" + giftCount + ", sender='" + nickName + "', unlock=" + isUnlock + "/" + unlockType + '}';
    }
}
