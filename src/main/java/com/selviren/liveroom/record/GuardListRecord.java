package com.selviren.liveroom.record;

import com.selviren.liveroom.base.record.BaseRecord;
import java.util.List;

/**
 * The room's guards.
 */
public class GuardListRecord extends BaseRecord {
    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    public static class ItemsBean {
        private int userId;
        private String userName;
        private String avatar;
        private int grade;
        private int newGrade;
        private int vipType;
        private int toUserId;
        private String toUserName;
        private int type;
        private boolean isYearGuard;
        private long expire;
        private long yearExpire;
        private int remainingDays;
        private int yearGuardRemainingDays;
        private boolean isExpired;
        private boolean online;

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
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

        public void setVipType(int vipType) {
            this.vipType = vipType;
        }

        public void setToUserId(int toUserId) {
            this.toUserId = toUserId;
        }

        public void setToUserName(String toUserName) {
            this.toUserName = toUserName;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public boolean isIsYearGuard() {
            return isYearGuard;
        }

        public void setIsYearGuard(boolean isYearGuard) {
            this.isYearGuard = isYearGuard;
        }

        public long getExpire() {
            return expire;
        }

        public long getYearExpire() {
            return yearExpire;
        }

        public int getRemainingDays() {
            return remainingDays;
        }

        public int getYearGuardRemainingDays() {
            return yearGuardRemainingDays;
        }

        public boolean isIsExpired() {
            return isExpired;
        }

        public boolean isOnline() {
            return online;
        }
    }
}
