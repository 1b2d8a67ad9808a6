/*
 * Turns a system-announcement message into a coloured, optionally clickable chat line. parse pulls
 * "content" and "link" from "msg" and hands them to the callback. AnnouncementCallBack is a
 * concrete callback that builds the span and posts it as a ChatMessageRecord on the
 * "action_chat_message_update" event instead of returning it.
 */
package com.selviren.liveroom.chat.parse.impl;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;

import com.selviren.liveroom.YoyoExt;
import com.selviren.liveroom.base.event.Event;
import com.selviren.liveroom.chat.record.ChatMessageRecord;
import com.selviren.liveroom.chat.server.BaseChatCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class AnnouncementParse extends BaseChatParse<AnnouncementParse.AnnouncementCallBack>{

    @Override
    public boolean parse(String message) {
        JSONObject mJson = null;
        try {
            mJson = new JSONObject(message).getJSONObject("msg");
            if (mParseCallBack!=null){
                // getString throws when "content" is missing, so no announcement is built;
                // optString turns a missing "link" into "", which getContent treats as no link.
                mParseCallBack.getContent(mJson.getString("content"),mJson.optString("link"));
            }

        } catch (JSONException e) {
        }
        return true;
    }

    public static final class AnnouncementCallBack implements BaseChatCallback {
        public void getContent(String content,String link){
            final String announcement="系统公告:";
            // The label is prepended unless the content already starts with the label text; the
            // check leaves out the colon, so content beginning with the bare label is kept
            // unchanged.
            String text = content.startsWith("系统公告")?content:announcement + content;
            Spannable span = new SpannableString(text);
            span.setSpan(new ForegroundColorSpan(Color.parseColor("#1ca012")), 0, span.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (!TextUtils.isEmpty(link)) {
                final String linked = link;
                span.setSpan(new UnderlineSpan(), 0, span.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ClickableSpan clickSpan = new ClickableSpan() {
                    // Left empty so ClickableSpan's default link colour and underline are not
                    // applied; the green colour and the explicit UnderlineSpan set above stay in
                    // effect.
                    @Override
                    public void updateDrawState(TextPaint ds) {
                    }

                    @Override
                    public void onClick(View widget) {
                        // The captured link is opened through the host agent's showWebActivity
                        // using the application context.
                        YoyoExt.getInstance().getYoyoAgent().showWebActivity(YoyoExt.getInstance().getApplicationContext(), "", linked);
                    }
                };
                // The colour, underline and click spans all cover the full text, so a tap anywhere
                // on the line opens the link.
                span.setSpan(clickSpan, 0, span.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            ChatMessageRecord systemInform=new ChatMessageRecord();
            systemInform.entity=span;
            systemInform.chatType="TYPE_CHAT_ANNOUNCEMENT";
            Event.dispatchCustomEvent("action_chat_message_update", systemInform);
        }
    }
}
