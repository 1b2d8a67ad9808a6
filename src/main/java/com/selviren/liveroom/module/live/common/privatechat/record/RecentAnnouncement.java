/*
 * Turns a system announcement into a private chat record whose sender is a fixed system user with
 * the Recent.SystemUid id, a fixed name and a drawable avatar. setChat builds that user and passes
 * the styled text from getContent to PrivateChatRecord.Builder with no recipient set. getContent
 * colours the whole text black and, when a link is present, underlines it and makes it open that
 * link in a web page.
 */
package com.selviren.liveroom.module.live.common.privatechat.record;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;

import com.selviren.liveroom.R;
import com.selviren.liveroom.YoyoExt;
import com.selviren.liveroom.chat.record.ChatMessageRecord;
import com.selviren.liveroom.chat.record.bean.SimpleUserChatRecord;

/**
 * 聊天系统公告
 */
public class RecentAnnouncement {
    public static final String uid = Recent.SystemUid;
    public static final String username = "龙珠直播";
    public static final String avatar = "res:///" + R.drawable.ic_lzzb_b;
    /**
     * Must be non-null before setChat is called, since getContent calls startsWith on it directly.
     */
    public String content;
    public String link;

    public PrivateChatRecord setChat() {
        ChatMessageRecord.UserChatRecord simpleUserChatRecord = new SimpleUserChatRecord();
        simpleUserChatRecord.setUid(uid);
        simpleUserChatRecord.setUsername(username);
        simpleUserChatRecord.setAvatar(avatar);

        PrivateChatRecord chatMessageRecord =
                new PrivateChatRecord.Builder().setFrom(simpleUserChatRecord).
                        setMsg(getContent(), false).build();
        return chatMessageRecord;
    }

    private CharSequence getContent() {
        // The prefixed text is written back into content, so a later call sees the prefix and does
        // not add it twice. Text that already begins with "系统公告" is kept as it is, even without
        // the colon.
        if(!content.startsWith("系统公告")) {
            content = "系统公告:" + content;
        }
        Spannable spannableString = new SpannableString(content);
        spannableString.setSpan(new ForegroundColorSpan(Color.BLACK), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (!TextUtils.isEmpty(link)) {
            //下横线
            spannableString.setSpan(new UnderlineSpan(), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The span covers the whole text, so a tap anywhere opens link; an empty string is
            // passed as the argument between the context and the link.
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    YoyoExt.getInstance().getYoyoAgent().showWebActivity(YoyoExt.getInstance().getApplicationContext(), "", link);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    //什么都不做,super.updateDrawState会改变文字颜色和下划线
                }
            }, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }
}
