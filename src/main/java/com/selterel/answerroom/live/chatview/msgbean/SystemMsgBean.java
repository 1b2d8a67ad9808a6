/*
 * System notice rendered as a single span in the same color code as chat user names, with no
 * sender prefix and no emoji parsing. Like the chat bean, it returns a fresh builder on each call.
 */
package com.selterel.answerroom.live.chatview.msgbean;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

public class SystemMsgBean implements IMsgBean {

    private String content;

    public SystemMsgBean(String content) {
        this.content = content;
    }

    @Override
    public SpannableStringBuilder createMsgSpan(Context context) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        SpannableString spContent = new SpannableString(content);
        spContent.setSpan(new ForegroundColorSpan(Color.parseColor("#F8E71C")),0, spContent.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(spContent);
        return builder;
    }
}
