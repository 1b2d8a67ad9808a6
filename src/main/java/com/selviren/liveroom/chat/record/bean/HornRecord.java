/*
 * Red horn message shown in the room. Through HornAnimView.Horn it supplies a styled alias and the
 * message text. Both are built on demand from user, content and hostName using the application
 * context from YoyoExt.
 */
package com.selviren.liveroom.chat.record.bean;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;

import com.selviren.liveroom.YoyoExt;
import com.selviren.liveroom.base.utils.Util;
import com.selviren.liveroom.chat.parse.ParseHelper;
import com.selviren.liveroom.chat.record.ChatMessageRecord;
import com.selviren.liveroom.face.EmojiTool;
import com.selviren.liveroom.view.HornAnimView;

/**
 * 房间内背景红色喇叭记录
 */
public class HornRecord extends ChatMessageRecord implements HornAnimView.Horn {

    public HornUser user;
    public int number;                    //礼物数量
    public int style;
    public String time;                        //赠送时间
    public String roomId;                      //主播房间id
    public String hostName;                        //主播房间名字
    public String roomDomain;
    public String color;
    public String content;
    public String roomGameId;
    public String itemType;// 道具类型

    /**
     * Marker subclass with no members of its own.
     */
    public static class HornUser extends ChatMessageRecord.UserChatRecord {
    }

    @Override
    public CharSequence getAlias() {
        return getUserName();
    }

    /**
     * A stealthy user is shown as the stealth head image at 14dp followed by ": " in #d955ff.
     * Otherwise the output is the username plus ": " in #FED100. With no user it returns "".
     */
    public CharSequence getUserName() {
        if (user != null) {
            Context context = YoyoExt.getInstance().getApplicationContext();
            if (user.isStealthy()) {
                return new SpannableStringBuilder().append(ParseHelper.getStealthyHead(context, user, Util.dp2px(context, 14.0F), false))
                        .append(ParseHelper.getTextColorSpan(": ", Color.parseColor("#d955ff")));
            }
            return ParseHelper.getTextColorSpan(user.getUsername() + ": ", Color.parseColor("#FED100"));
        }
        return "";
    }

    /**
     * Emoji codes in content are converted, then the source room's host name is appended in
     * parentheses.
     */
    @Override
    public CharSequence getText() {
        return new SpannableStringBuilder()
                .append(EmojiTool.getInstance()
                        .getEmojiString(YoyoExt.getInstance().getApplicationContext(), content))
                .append(" (来自：" + hostName + "的房间) ");
    }

    @Override
    public String getRoomId() {
        return roomId;
    }

    /**
     * The room name shown is hostName.
     */
    @Override
    public String getRoomName() {
        return hostName;
    }
}
