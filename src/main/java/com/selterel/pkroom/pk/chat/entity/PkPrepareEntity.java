package com.selterel.pkroom.pk.chat.entity;

import java.io.Serializable;

/**
 * PK preparation message: channel and push addresses of the match and the rival host. It travels
 * to PkFragment as the "prepareInfo" argument.
 */
public class PkPrepareEntity extends BaseChatEntity implements Serializable {

    private String channelKey;
    private String channelName;
    private String inviteType;
    private int mainUserId;
    private int pkId;
    private String pushMergeUrl;
    private String pushOriginUrl;
    private int rivalRoomId;
    private int rivalRoomGrade;
    private UserBean user;
    private String channelKeyAES;
    private String channelNameAES;
    private String pushMergeUrlAES;
    private String pushOriginUrlAES;

    public String getChannelKey() {
        return channelKey;
    }

    public void setChannelKey(String channelKey) {
        this.channelKey = channelKey;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getInviteType() {
        return inviteType;
    }

    public void setInviteType(String inviteType) {
        this.inviteType = inviteType;
    }

    public int getMainUserId() {
        return mainUserId;
    }

    public void setMainUserId(int mainUserId) {
        this.mainUserId = mainUserId;
    }

    public int getPkId() {
        return pkId;
    }

    public void setPkId(int pkId) {
        this.pkId = pkId;
    }

    public String getPushMergeUrl() {
        return pushMergeUrl;
    }

    public void setPushMergeUrl(String pushMergeUrl) {
        this.pushMergeUrl = pushMergeUrl;
    }

    public String getPushOriginUrl() {
        return pushOriginUrl;
    }

    public void setPushOriginUrl(String pushOriginUrl) {
        this.pushOriginUrl = pushOriginUrl;
    }

    public int getRivalRoomId() {
        return rivalRoomId;
    }

    public void setRivalRoomId(int rivalRoomId) {
        this.rivalRoomId = rivalRoomId;
    }

    public int getRivalRoomGrade() {
        return rivalRoomGrade;
    }

    public void setRivalRoomGrade(int rivalRoomGrade) {
        this.rivalRoomGrade = rivalRoomGrade;
    }

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public String getChannelKeyAES() {
        return channelKeyAES;
    }

    public void setChannelKeyAES(String channelKeyAES) {
        this.channelKeyAES = channelKeyAES;
    }

    public String getChannelNameAES() {
        return channelNameAES;
    }

    public void setChannelNameAES(String channelNameAES) {
        this.channelNameAES = channelNameAES;
    }

    public String getPushMergeUrlAES() {
        return pushMergeUrlAES;
    }

    public void setPushMergeUrlAES(String pushMergeUrlAES) {
        this.pushMergeUrlAES = pushMergeUrlAES;
    }

    public String getPushOriginUrlAES() {
        return pushOriginUrlAES;
    }

    public void setPushOriginUrlAES(String pushOriginUrlAES) {
        this.pushOriginUrlAES = pushOriginUrlAES;
    }

    public static class UserBean implements Serializable {

        private String avatar;
        private int geocode;
        private int grade;
        private int newGrade;
        private int sex;
        private int status;
        private int uid;
        private String username;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public int getGeocode() {
            return geocode;
        }

        public void setGeocode(int geocode) {
            this.geocode = geocode;
        }

        public int getGrade() {
            return grade;
        }

        public void setGrade(int grade) {
            this.grade = grade;
        }

        public int getNewGrade() {
            return newGrade;
        }

        public void setNewGrade(int newGrade) {
            this.newGrade = newGrade;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

    }
}
