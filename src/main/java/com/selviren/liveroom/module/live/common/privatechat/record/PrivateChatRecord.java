/*
 * Holds one private chat conversation: the friend and self users, a lazily created list of
 * messages, an unread count and a read state. The nested Builder turns a single sender, recipient
 * and text into a one-message record, and decides which user is the friend by comparing the sender
 * id with Recent.mSelfId. addOneMsg then merges such records into a running conversation, taking
 * over any non-null users and counting each appended message as unread. ignoreChat and reSet clear
 * that unread state.
 */
package com.selviren.liveroom.module.live.common.privatechat.record;

import com.google.gson.Gson;
import com.selviren.liveroom.base.record.BaseRecord;
import com.selviren.liveroom.chat.record.ChatMessageRecord;
import com.selviren.liveroom.chat.record.User;

import java.util.ArrayList;
import java.util.List;

public class PrivateChatRecord extends ChatMessageRecord {
    public ReadStat mReadStat = ReadStat.UNREAD;

    private List<Msg> mContent = null;

    private int mUnReadNum = 0;

    private User mFriend;
    private User mSelf;
    private String via;

    public PrivateChatRecord() {

    }

    @Override
    public String toString() {
        // Serializes every field with Gson, so the text includes the message list and both users.
        return new Gson().toJson(this);
    }

    /**
     * Empties the message list in place rather than dropping it, and leaves via untouched.
     */
    public void reSet() {
        if (mContent != null) {
            mContent.clear();
        }

        mUnReadNum = 0;
        mFriend = null;
        mSelf = null;
        mReadStat = ReadStat.UNREAD;
    }

    /**
     * Marks the chat read without removing its messages.
     */
    public void ignoreChat() {
        mReadStat = ReadStat.READ;
        mUnReadNum = 0;
    }

    /**
     * Creates the list on first use and returns the live list, so items that callers add belong to
     * the record.
     */
    public List<Msg> getMsg() {
        if (mContent == null) {
            mContent = new ArrayList<Msg>();
        }
        return mContent;
    }

    public void setVia(String via) {
        this.via = via;
    }

    public String getVia() {
        return via;
    }

    public int getUnReadCount() {
        return mUnReadNum;
    }

    public String getFriendUseId() {
        return mFriend != null ? mFriend.getUserId() : null;
    }

    public String getSelfUseId() {
        return mSelf != null ? mSelf.getUserId() : null;
    }

    public User getFriend() {
        return mFriend;
    }

    public User getSelf() {
        return mSelf;
    }

    /**
     * Example: merging a record that carries 3 messages appends all 3 in order and raises the
     * unread count by 3. Users from the incoming record replace the current ones only when they
     * are non-null.
     */
    protected void addOneMsg(PrivateChatRecord record) {
        if (record.mFriend != null) {
            mFriend = record.mFriend;
        }

        if (record.mSelf != null) {
            mSelf = record.mSelf;
        }

        if (mContent == null) {
            mContent = new ArrayList<Msg>();
        }

        if (record.mContent != null) {
            for (int i = 0; i < record.mContent.size(); i++) {
                mContent.add(record.mContent.get(i));
                mUnReadNum++;
            }
        }

    }


    public enum ReadStat {
        UNREAD,
        READ
    }

    public static class Builder extends BaseRecord {
        public CharSequence msg;
        public boolean isVipEmoji;
        public User from;
        public User to;

        /**
         * Returns null when no sender was set.
         */
        public PrivateChatRecord build() {
            PrivateChatRecord chatMessageRecord = null;

            if (from != null) {
                chatMessageRecord = new PrivateChatRecord();
                // A sender whose id is missing or differs from Recent.mSelfId becomes the friend
                // and the recipient becomes self; otherwise the two roles swap.
                if (from == null || from.getUserId() == null || !from.getUserId().equals(Recent.mSelfId)) {
                    chatMessageRecord.mFriend = from;
                    chatMessageRecord.mSelf = to;
                } else {
                    chatMessageRecord.mFriend = to;
                    chatMessageRecord.mSelf = from;
                }

                // With no text the record has no messages and its list stays unallocated.
                if (msg != null) {
                    Msg tmp = new Msg();
                    tmp.mContent = msg;
                    tmp.isVipEmoji = isVipEmoji;
                    // The message's sender id always comes from from, whichever role from was
                    // given above.
                    tmp.fromUseId = from.getUserId();
                    chatMessageRecord.getMsg().add(tmp);
                }
            }
            return chatMessageRecord;
        }

        public Builder setMsg(CharSequence msg, boolean isVipEmoji) {
            this.msg = msg;
            this.isVipEmoji = isVipEmoji;
            return this;
        }

        public Builder setFrom(User from) {
            this.from = from;
            return this;
        }

        public Builder setTo(User to) {
            this.to = to;
            return this;
        }
    }
}
