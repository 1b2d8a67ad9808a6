/*
 * A chat message record that also serves as a headline announcing a vehicle purchase. Setters fill
 * in the buyer, item and cost. buildCarHead then turns the buyer and item into one coloured,
 * styled line and stores it in headlineMsg, which getHeadLineMsg returns. Until buildCarHead has
 * run, the headline text is null.
 */
package com.selviren.liveroom.record;

import android.graphics.Color;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import com.selviren.liveroom.YoyoExt;
import com.selviren.liveroom.base.utils.Util;
import com.selviren.liveroom.chat.parse.ParseHelper;
import com.selviren.liveroom.chat.record.ChatMessageRecord;
import com.selviren.liveroom.chat.record.bean.SimpleUserChatRecord;
import com.selviren.liveroom.view.HeadLineManager;

public class CarHeadLine extends ChatMessageRecord implements HeadLineManager.HeadLine{
    private SimpleUserChatRecord user;

    private String itemType;
    private int moneyCost;
    private int number;
    private int roomId;
    private String position;
    private String time;
    /**
     * Public and null until buildCarHead writes it; each call to that method replaces it.
     */
    public CharSequence headlineMsg;
    public CarHeadLine(){
        // Every instance is tagged with this fixed chat type when it is created.
        this.chatType = "type_chat_buy_vehicle_headline";
    }
    public String getItemType() {
        return itemType;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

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

    public void setRoomId(int roomId) {

        this.roomId = roomId;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time){
        this.time = time;
    }


    public SimpleUserChatRecord getUser() {
        return user;
    }

    public void setUser(SimpleUserChatRecord user) {
        this.user = user;
    }

    //=============================implements HeadLineManager.HeadLine=========================
    @Override
    public CharSequence getHeadLineMsg() {
        return headlineMsg;
    }

    /**
     * Room name, room id and VIP type are fixed answers here: null, null and 0.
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
        // A constant style key, the same for every instance.
        return "HeadLine_Car";
    }

    @Override
    public int getVipType() {
        return 0;
    }

    /**
     * The user must be set first, because getUser() is dereferenced without a null check.
     */
    public void buildCarHead() {
        SpannableStringBuilder msg = new SpannableStringBuilder();
        // An empty username skips every append, so headlineMsg becomes an empty builder rather
        // than null.
        if (!TextUtils.isEmpty(getUser().getUsername())) {
            CharSequence name = ParseHelper.getTextColorSpan(Html.fromHtml(String.valueOf(getUser().getUsername())), Color.parseColor("#818a95"));
            msg.append(name);
            // The pretty-number badge is added only when the record exists and its number is
            // non-empty, and it is sized from 14 dp.
            if (getUser().getPrettyNum() != null && !TextUtils.isEmpty(getUser().getPrettyNum().getNumber())) {
                CharSequence prettyNum = ParseHelper.getPrettyNumHead(YoyoExt.getInstance().getApplicationContext(), getUser().getPrettyNum(), Util.dp2px(YoyoExt.getInstance().getApplicationContext(), 14));
                msg.append(" ").append(prettyNum);
            }
            msg.append(" ");
            CharSequence text = ParseHelper.getTextColorSpan("购买了", Color.parseColor("#cc2d3c4e"));
            msg.append(text);
            msg.append(" ");
            // For username "Ann" and item type "X", the result reads "Ann 购买了 【X】", with the name,
            // the label and the bracketed item in three different colours.
            CharSequence car = ParseHelper.getTextColorSpan("【" + getItemType() + "】", Color.parseColor("#ff5267"));
            msg.append(car);
        }
        headlineMsg = msg;
    }
}
