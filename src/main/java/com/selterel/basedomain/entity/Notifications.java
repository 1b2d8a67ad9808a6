package com.selterel.basedomain.entity;

import com.selterel.basedomain.entity.clean.StealthyInfo;

import java.io.Serializable;
import java.util.List;

/**
 * Notifications fetched from the server in one poll.
 */
public class Notifications implements Serializable {
    private List<Notification> notifications;

    public List<Notification> getNotifications() {
        return notifications;
    }

    public void setNotifications(List<Notification> notifications) {
        this.notifications = notifications;
    }

    /**
     * One notification: a gift, a system message or a summons shown across rooms.
     */
    public static class Notification implements Serializable {
        private int id;
        private int roomId;
        private String roomName;
        private long uid;
        private String username;
        private String avatar;
        private int newGrade;
        private String action;
        private String content;
        private int number;
        private int combo;
        private int comboId;
        private String itemType;
        private int giftKind;
        private String giftName;
        private String giftUrl;
        private boolean specialUser;
        private String targetUser;
        private String hrefTarget;
        private int hrefType;
        private int hrefRoomId;
        private StealthyInfo stealthy;
        private PollMsgBean pollMsgBean;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getRoomId() {
            return roomId;
        }

        public void setRoomId(int roomId) {
            this.roomId = roomId;
        }

        public String getRoomName() {
            return roomName;
        }

        public void setRoomName(String roomName) {
            this.roomName = roomName;
        }

        public long getUid() {
            return uid;
        }

        public void setUid(long uid) {
            this.uid = uid;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public int getNewGrade() {
            return newGrade;
        }

        public void setNewGrade(int newGrade) {
            this.newGrade = newGrade;
        }

        public String getAction() {
            return action;
        }

        public void setAction(String action) {
            this.action = action;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public int getCombo() {
            return combo;
        }

        public void setCombo(int combo) {
            this.combo = combo;
        }

        public int getComboId() {
            return comboId;
        }

        public void setComboId(int comboId) {
            this.comboId = comboId;
        }

        public String getItemType() {
            return itemType;
        }

        public void setItemType(String itemType) {
            this.itemType = itemType;
        }

        public int getGiftKind() {
            return giftKind;
        }

        public void setGiftKind(int giftKind) {
            this.giftKind = giftKind;
        }

        public String getGiftName() {
            return giftName;
        }

        public void setGiftName(String giftName) {
            this.giftName = giftName;
        }

        public String getGiftUrl() {
            return giftUrl;
        }

        public void setGiftUrl(String giftUrl) {
            this.giftUrl = giftUrl;
        }

        public boolean isSpecialUser() {
            return specialUser;
        }

        public void setSpecialUser(boolean specialUser) {
            this.specialUser = specialUser;
        }

        public String getTargetUser() {
            return targetUser;
        }

        public void setTargetUser(String targetUser) {
            this.targetUser = targetUser;
        }

        public String getHrefTarget() {
            return hrefTarget;
        }

        public void setHrefTarget(String hrefTarget) {
            this.hrefTarget = hrefTarget;
        }

        public int getHrefType() {
            return hrefType;
        }

        public void setHrefType(int hrefType) {
            this.hrefType = hrefType;
        }

        public int getHrefRoomId() {
            return hrefRoomId;
        }

        public void setHrefRoomId(int hrefRoomId) {
            this.hrefRoomId = hrefRoomId;
        }

        public StealthyInfo getStealthy() {
            return stealthy;
        }

        public void setStealthy(StealthyInfo stealthy) {
            this.stealthy = stealthy;
        }

        /**
         * The chat message made from this notification, once it was shown.
         */
        public PollMsgBean getPollMsgBean() {
            return pollMsgBean;
        }

        public void setPollMsgBean(PollMsgBean pollMsgBean) {
            this.pollMsgBean = pollMsgBean;
        }
    }
}
