/*
 * Chat line for a user message: the sender name plus a space, colored yellow, followed by the
 * content after emoji parsing. Each call makes a new builder, so rows rebuild their text on every
 * bind.
 */
package com.selterel.answerroom.live.chatview.msgbean;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import com.selterel.emoji.EmojiUtil;

public class ChatMsgBean implements IMsgBean {

    private String userName;
    private String content;

    public ChatMsgBean(String userName, String content) {
        this.userName = userName;
        this.content = content;
    }

    @Override
    public SpannableStringBuilder createMsgSpan(Context context) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // The trailing space sits inside the colored span and separates the name from the content.
        SpannableString username = new SpannableString(userName+" ");
        username.setSpan(new ForegroundColorSpan(Color.parseColor("#f8e71c")),0, username.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(username)
                .append(EmojiUtil.getInstance().parseEmoji(context,content));
        return builder;
    }
}
