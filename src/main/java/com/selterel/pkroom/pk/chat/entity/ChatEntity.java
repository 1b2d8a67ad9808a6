/*
 * Chat message sent from one user to another, holding the text and an optional VIP emoji id.
 * filterSelfMsg marks copies of the broadcaster's own messages that arrive back from outside.
 */
package com.selterel.pkroom.pk.chat.entity;

import android.text.TextUtils;

import com.selterel.pkroom.pk.bean.user.SimpleUserRecord;

public class ChatEntity  extends BaseChatEntity {
    private SimpleUserRecord from;
    private SimpleUserRecord to;
    private String vipEmojiId; //vip表情id
    private String content;

    public ChatEntity(){

    }


    public SimpleUserRecord getFrom() {
        return from;
    }

    public void setFrom(SimpleUserRecord from) {
        this.from = from;
    }

    public SimpleUserRecord getTo() {
        return to;
    }

    public void setTo(SimpleUserRecord to) {
        this.to = to;
    }

    public String getVipEmojiId() {
        return vipEmojiId;
    }

    public void setVipEmojiId(String vipEmojiId) {
        this.vipEmojiId = vipEmojiId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * True only if all four hold: broadcastUid is non-empty, the message was not created locally,
     * a sender is set, and the sender's uid equals broadcastUid. A local message or one with no
     * sender always gives false.
     */
    @Override
    public boolean filterSelfMsg(String broadcastUid) {
        return !TextUtils.isEmpty(broadcastUid)
                && !isLocal()
                && from != null
                && broadcastUid.equals(from.getUid());
    }
}
