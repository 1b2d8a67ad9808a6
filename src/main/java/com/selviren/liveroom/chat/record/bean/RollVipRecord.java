/*
 * VIP headline record. buildHeadLineMsg composes the styled text once from user. getHeadLineMsg
 * returns it, and the style is fixed as "HeadLine_Vip". Room name and id are null, so this
 * headline links to no room.
 */
package com.selviren.liveroom.chat.record.bean;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import com.selviren.liveroom.YoyoExt;
import com.selviren.liveroom.base.utils.Util;
import com.selviren.liveroom.chat.parse.ParseHelper;
import com.selviren.liveroom.chat.record.ChatMessageRecord;
import com.selviren.liveroom.view.HeadLineManager;

/**
 * VIP 头条记录
 */
@SuppressWarnings("unused")
public class RollVipRecord extends ChatMessageRecord implements HeadLineManager.HeadLine {

    public SimpleUserChatRecord user;
    public String number;                    //礼物数量
    public String position;                //礼物的位置
    public String time;                        //赠送时间
    public String itemType;                //礼物的itemname
    public CharSequence headLineMsg;
    public String roomId;
    public String moneyCost;            //礼物花费的经验值
    public String isSport;
    public String isSportV2;

    @Override
    public CharSequence getHeadLineMsg() {
        return headLineMsg;
    }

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
        return "HeadLine_Vip";
    }

    @Override
    public int getVipType() {
        return user.getVipType();
    }

    /**
     * Leaves headLineMsg unchanged when user is null or not a VIP, i.e. vipType 0. Otherwise the
     * result is: VIP icon at 17dp, space, username in #992d3c4e, space, then a pretty-number head
     * if one has a non-empty number, then the closing phrase.
     */
    public void buildHeadLineMsg() {
        if (user == null || user.getVipType() == 0) {
            return;
        }
        // 构建 vip 头条
        Context context = YoyoExt.getInstance().getApplicationContext();
        // Type 2 picks "紫钻". Any other non-zero type, such as 1 or 3, picks "黄钻".
        String markerStr = user.getVipType() == 2 ? "紫钻" : "黄钻";
        Drawable drawable = ParseHelper.getVipIcon(context, user.getVipType());
        drawable = ParseHelper.measureTextDrawable(drawable, Util.dp2px(context, 17.0F));
        SpannableStringBuilder sb = new SpannableStringBuilder();
        sb.append(ParseHelper.getImageSpan(drawable)) // 等级图片
                .append(" ")
                .append(ParseHelper.getTextColorSpan(user.getUsername(), Color.parseColor("#992d3c4e")))
                .         // 用户名
                append(" ")
        ;
        if (user.getPrettyNum() != null && !TextUtils.isEmpty(user.getPrettyNum().getNumber())) {
            sb.append(ParseHelper.getPrettyNumHead(context, user.getPrettyNum(), Util.dp2px(context, 17.0F)))
                    .append(" ");
        }
        sb.append("成为尊贵的" + markerStr + "VIP!");
        headLineMsg = sb;
    }
}
