/*
 * Holds a roulette result message (cost, count, position, time, user and won gifts) and exposes
 * prebuilt styled text as a headline item. The headline text comes only from setSpannalbeMsg. The
 * HeadLine room name, room id and style getters return null and the VIP type is 0, so the item
 * carries no room link.
 */
package com.selviren.liveroom.chat.record.bean;

import com.selviren.liveroom.chat.record.ChatMessageRecord;
import com.selviren.liveroom.view.HeadLineManager;

import java.util.List;

public class RouletteHeadlineBean extends ChatMessageRecord implements HeadLineManager.HeadLine {
    private int    moneyCost;
    private int    number;
    private String position;
    private String time;

    private SimpleUserChatRecord user;
    /**
     * Gifts in the result; the setter stores the list reference and the getter returns that same
     * reference.
     */
    private List<RouletteGiftBean> box;
    private CharSequence spannalbeMsg;

    public int getMoneyCost() {
        return moneyCost;
    }

    public void setMoneyCost(int moneyCost) {
        this.moneyCost = moneyCost;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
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

    public SimpleUserChatRecord getUser() {
        return user;
    }

    public void setUser(SimpleUserChatRecord user) {
        this.user = user;
    }

    public List<RouletteGiftBean> getBox() {
        return box;
    }

    public void setBox(List<RouletteGiftBean> box) {
        this.box = box;
    }

    /**
     * Returns spannalbeMsg as it is, so the headline is null until setSpannalbeMsg is called.
     */
    @Override
    public CharSequence getHeadLineMsg() {
        return spannalbeMsg != null ? spannalbeMsg : null;
    }

    /**
     * WeekStarChatRecord supplies a room and the HeadLine_GoRoom style; here these getters give
     * only null or zero.
     */
    @Override
    public String getRoomName() {
        return null;
    }

    @Override
    public String getRoomId() {
        return null;
    }

    @Override
    public String getStyle() {
        return null;
    }

    @Override
    public int getVipType() {
        return 0;
    }


    public CharSequence getSpannalbeMsg() {
        return spannalbeMsg;
    }

    public void setSpannalbeMsg(CharSequence spannalbeMsg) {
        this.spannalbeMsg = spannalbeMsg;
    }
}
