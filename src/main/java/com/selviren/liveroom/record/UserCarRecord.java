/*
 * A chat message record tagged with the chat type "car_user_enter" that carries item data (cost,
 * id, name, restrict, VIP and guard types), web image and mall URLs, a flash flag and id, and two
 * copies of user profile data. getRealUser picks which of the two profile objects to show.
 * receiveTimeStamp fixes the local time when the record is built.
 */
package com.selviren.liveroom.record;

import android.text.TextUtils;

import com.selviren.liveroom.chat.record.ChatMessageRecord;

public class UserCarRecord extends ChatMessageRecord {

    private int cost;
    private int id;
    private String itemType;
    private String name;
    /**
     * One of two profile objects of the same type; getRealUser falls back to this one when user
     * has no usable avatar.
     */
    private UserInfoBean userInfo;
    /**
     * Set from System.currentTimeMillis() when the object is created and never reassigned, so it
     * holds local construction time in milliseconds and stays fixed even if setters fill other
     * fields later.
     */
    private long receiveTimeStamp = System.currentTimeMillis();
    private int restrictType;
    private int vipType;
    private int type;
    /**
     * Preferred over userInfo by getRealUser, but only when it is non-null and has a non-empty
     * avatar.
     */
    private UserInfoBean user;
    private String webChatPicUrl;
    private String webMallUrl;
    private String webUserCenterPicUrl;
    private boolean isYearGuard;
    private int guardType;
    private boolean showFlash;

    public boolean isShowFlash() {
        return this.showFlash;
    }

    public void setShowFlash(boolean showFlash) {
        this.showFlash = showFlash;
    }

    /**
     * Read and written only through its own accessors; nothing in this class ties it to showFlash.
     */
    private String giftFlashId;

    public UserCarRecord() {
        // Assigns the inherited chatType field, so every instance carries "car_user_enter" from
        // the moment it is built.
        chatType="car_user_enter";
    }
    public int getCost() {
        return cost;
    }

    public void setCost(int cost) {
        this.cost = cost;
    }

    public long getReceiveTimeStamp() {
        return receiveTimeStamp;
    }

    public String getGiftFlashId() {
        return giftFlashId;
    }

    public void setGiftFlashId(String giftFlashId) {
        this.giftFlashId = giftFlashId;
    }

    public int getGuardType() {
        return guardType;
    }

    public void setGuardType(int guardType) {
        this.guardType = guardType;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isIsYearGuard() {
        return isYearGuard;
    }

    public void setIsYearGuard(boolean isYearGuard) {
        this.isYearGuard = isYearGuard;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getRestrictType() {
        return restrictType;
    }

    public void setRestrictType(int restrictType) {
        this.restrictType = restrictType;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfoBean userInfo) {
        this.userInfo = userInfo;
    }

    public int getVipType() {
        return vipType;
    }

    public void setVipType(int vipType) {
        this.vipType = vipType;
    }

    public String getWebChatPicUrl() {
        return webChatPicUrl;
    }

    public void setWebChatPicUrl(String webChatPicUrl) {
        this.webChatPicUrl = webChatPicUrl;
    }

    public String getWebMallUrl() {
        return webMallUrl;
    }

    public void setWebMallUrl(String webMallUrl) {
        this.webMallUrl = webMallUrl;
    }

    public String getWebUserCenterPicUrl() {
        return webUserCenterPicUrl;
    }

    public void setWebUserCenterPicUrl(String webUserCenterPicUrl) {
        this.webUserCenterPicUrl = webUserCenterPicUrl;
    }

    public UserInfoBean getUser() {
        return user;
    }

    public void setUser(UserInfoBean user) {
        this.user = user;
    }

    /**
     * Returns user when it is non-null and its avatar is neither null nor "" (TextUtils.isEmpty
     * covers both); otherwise returns userInfo, which may itself be null. Example: user with
     * avatar "" and userInfo set gives userInfo; user null and userInfo null gives null.
     */
    public UserInfoBean getRealUser() {
        return user!=null&&!TextUtils.isEmpty( user.getAvatar())?user:userInfo;
    }

    /**
     * Profile data for one user; both the user and userInfo fields use this type, and it nests an
     * optional stealth block.
     */
    public static class UserInfoBean {

        private String avatar;
        private int geocode;
        private int grade;
        private int newGrade;
        private int sex;
        private int uid;
        private String username;
        private PrettyNumRecord prettyNumber;

        public PrettyNumRecord getPrettyNumber() {
            return prettyNumber;
        }

        public void setPrettyNumber(PrettyNumRecord prettyNumber) {
            this.prettyNumber = prettyNumber;
        }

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

        /**
         * Null until setStealthy is called; no method in this class reads it.
         */
        private StealthyBean stealthy;

        public StealthyBean getStealthy() {
            return stealthy;
        }

        public void setStealthy(StealthyBean stealthy) {
            this.stealthy = stealthy;
        }

        /**
         * Stores an alternate avatar, a nickname and an isHide flag; nothing here applies them
         * over the outer avatar or username.
         */
        public static class StealthyBean {

            private String avatar;
            private boolean isHide;
            private String nickname;

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public boolean isIsHide() {
                return isHide;
            }

            public void setIsHide(boolean isHide) {
                this.isHide = isHide;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }
        }
    }
}
