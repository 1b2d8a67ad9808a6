/*
 * Models a song-request notice. The constructor tags each instance with chatType
 * "yoyo_choose_song". The outer record holds the notice type, song name, send time and requesting
 * user. The nested SongInfo carries the request details and exposes them through read-only
 * getters.
 */
package com.selviren.liveroom.chat.record.bean;

import com.selviren.liveroom.base.record.BaseRecord;
import com.selviren.liveroom.chat.record.ChatMessageRecord;
import com.selviren.liveroom.record.SendGiftResultInfo;

public class ChatSongRecord extends ChatMessageRecord {

    /**
     * Two item type names declared alongside itemType.
     */
    public static final String USER_SONG = "choose_song";
    public static final String SINGER_AGREE_SONG = "accept_song";

    public String sendTime;
    public String songName; // 顾客点歌名称
    public String itemType; // 通知类型
    public SongInfo songInfo;
    public GiftUserChatRecord user; // 点歌的顾客
    public ChatSongRecord() {
        super();
        chatType = "yoyo_choose_song";
    }

    public String getItemType() {
        return itemType;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    public void setSongName(String songName) {
        this.songName = songName;
    }

    public String getSongName() {
        return songName;
    }

    public GiftUserChatRecord getUser() {
        return user;
    }

    public void setUser(GiftUserChatRecord user) {
        this.user = user;
    }

    /**
     * Request details. Its fields are private with getters only, so nothing in this class sets
     * them.
     */
    public static class SongInfo extends BaseRecord {
        private String id;
        private String songName;     //点歌留言
        private String newSongName;   //点歌留言
        private long time;
        private String roomId;

        private String userName;
        private int userId;

        private int currGrade;      //当前主播等级
        private int status;
        private SendGiftResultInfo resSendGift; //抢座礼物

        public int getStatus() {
            return status;
        }

        public String getId() {
            return id;
        }

        public String getSongName() {
            return songName;
        }

        public String getNewSongName() {
            return newSongName;
        }

        public long getTime() {
            return time;
        }

        public String getRoomId() {
            return roomId;
        }

        public String getUserName() {
            return userName;
        }

        public int getUserId() {
            return userId;
        }

        public int getCurrGrade() {
            return currGrade;
        }

        /**
         * Never returns null. When resSendGift is unset it returns a new empty SendGiftResultInfo
         * on each call, so changes made to that fallback are not kept.
         */
        public SendGiftResultInfo getSongGift() {
            if (resSendGift != null) {
                return resSendGift;
            } else {
                return new SendGiftResultInfo();
            }
        }
    }
}
