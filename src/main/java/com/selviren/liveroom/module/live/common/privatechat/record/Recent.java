package com.selviren.liveroom.module.live.common.privatechat.record;

import android.text.TextUtils;

import com.selviren.liveroom.chat.ChatSelfServer;
import com.selviren.liveroom.chat.record.bean.SimpleUserChatRecord;
import com.selviren.liveroom.model.RoomModel;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 最近聊天记录
 */
public final class Recent {
    /**
     * Friend id of the system conversation; getChatList moves the record with this id to the
     * front.
     */
    public static final String SystemUid = "-999999";
    /**
     * Keyed by friend id. LinkedHashMap keeps the order in which each friend first appeared.
     */
    private static Map<String, PrivateChatRecord> mChatList;
    private static boolean isInit = false;

    /**
     * Package-private so PrivateChatRecord.Builder can tell outgoing messages from incoming ones.
     */
    static String mSelfId;

    private Recent() {

    }

    /**
     * Does nothing before init, without a self id, or when uid or username is null. Otherwise it
     * adds the welcome line as one unread message from uid.
     */
    public static void initDefaultChat(String uid, String username, String avatar) {
        if (!isInit || TextUtils.isEmpty(mSelfId) || uid == null || username == null) {
            return;
        }
        SimpleUserChatRecord simpleUserChatRecord = new SimpleUserChatRecord();
        simpleUserChatRecord.setUid(String.valueOf(uid));
        simpleUserChatRecord.setUsername(String.valueOf(username));
        simpleUserChatRecord.setAvatar(String.valueOf(avatar));
        CharSequence msg = "欢迎来到本宝宝的房间，喜欢我就关注我吧~";
        PrivateChatRecord chatMessageRecord =
                new PrivateChatRecord.Builder().setMsg(msg, false).
                        setFrom(simpleUserChatRecord).build();
        addOneChat(chatMessageRecord);
    }

    /**
     * Throws on a null id. It replaces the map with an empty one, which drops any earlier
     * conversations, and then requests the private announcement for the current room.
     */
    public static void init(String selfId) {
        if (selfId == null) {
            throw new ExceptionInInitializerError("my id is empty");
        }

        mSelfId = selfId;
        mChatList = new LinkedHashMap<String, PrivateChatRecord>();
        isInit = true;

        ChatSelfServer.getPrivateAnnouncement("" + RoomModel.getInstance().getRoomId());
    }

    /**
     * Never returns null. Before init it returns a fresh map that is not stored, so anything
     * written to it is lost.
     */
    public static Map<String, PrivateChatRecord> getChatData() {
        return mChatList == null ? new LinkedHashMap<String, PrivateChatRecord>() : mChatList;
    }

    /**
     * Returns a copy in map order, with the system conversation swapped into index 0.
     */
    public static List<PrivateChatRecord> getChatList() {
        List<PrivateChatRecord> recentChatList;
        if (mChatList == null) {
            recentChatList = new ArrayList<>();
        } else {
            recentChatList = new ArrayList<PrivateChatRecord>(mChatList.values());
        }

        // 系统消息放到首位
        for(int i = 0; i < recentChatList.size(); i++) {
            if(recentChatList.get(i).getFriendUseId().equals(SystemUid)) {
                PrivateChatRecord tmp = recentChatList.get(0);
                recentChatList.set(0, recentChatList.get(i));
                recentChatList.set(i, tmp);
            }
        }

        return recentChatList;
    }


    /**
     * Ignored before init, for null, or when there is no friend id. An empty record is created for
     * a friend on their first message, and every message is merged into it.
     */
    public static void addOneChat(PrivateChatRecord chatMessageRecord) {
        if (!isInit || chatMessageRecord == null || chatMessageRecord.getFriendUseId() == null) {
            return;
        }
        if (!mChatList.containsKey(chatMessageRecord.getFriendUseId()) || mChatList.get(chatMessageRecord.getFriendUseId()) == null) {
            mChatList.put(chatMessageRecord.getFriendUseId(), new PrivateChatRecord());
        }

        mChatList.get(chatMessageRecord.getFriendUseId()).addOneMsg(chatMessageRecord);
    }

    /**
     * Total unread across all conversations; 0 before init.
     */
    public static int getRecentUnReadCount() {
        int count = 0;
        if (isInit) {
            for (Map.Entry<String, PrivateChatRecord> entry : mChatList.entrySet()) {
                count += entry.getValue().getUnReadCount();
            }
        }

        return count;
    }

    public static void ignoreRecent() {
        if (isInit) {
            for (Map.Entry<String, PrivateChatRecord> entry : mChatList.entrySet()) {
                entry.getValue().ignoreChat();
            }
        }
    }

    public static void ignoreUserRecent(String uid) {
        if (isInit) {
            mChatList.get(uid).ignoreChat();
        }
    }

    /**
     * Removes the conversation for this friend id.
     */
    public static void delChatRecord(String uid) {
        mChatList.remove(uid);
    }

    /**
     * After this, every method that checks isInit does nothing until init is called again.
     */
    public static void destory() {
        mSelfId = null;
        if (mChatList != null)
            mChatList.clear();
        mChatList = null;
        isInit = false;
    }
}
