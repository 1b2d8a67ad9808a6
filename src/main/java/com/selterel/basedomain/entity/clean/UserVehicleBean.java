/*
 * Models a response made of a code, a message and one vehicle record, nested three levels deep.
 * The record holds its owner's user info, which in turn holds stealth settings: a hide flag plus
 * an alternate avatar and nickname. Each nested object field, data, userInfo and stealthy, starts
 * as a new empty instance, so a fresh bean can be walked down without null checks. That stops
 * holding only once a setter replaces one of them with null. Beyond that, the classes are plain
 * getters and setters and derive nothing.
 */
package com.selterel.basedomain.entity.clean;

public class UserVehicleBean {

    private int code;
    private String message;
    /**
     * Created eagerly so that getData() on a new bean is never null. setData(null) removes that
     * guarantee.
     */
    private DataBean data = new DataBean();

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Holds the record itself: numeric id, type, cost, expireTime, restrictType and vipType, a
     * name, and image and page URLs for app chat, web chat, the web user center and the web mall.
     */
    public static class DataBean {

        /**
         * Created eagerly for the same reason as data, so getUserInfo() is non-null until
         * setUserInfo(null) is called.
         */
        private UserInfoBean userInfo = new UserInfoBean();
        private int id;
        private int type;
        private int expireTime;
        private String name;
        private int cost;
        private String appChatPicUrl;
        private String webChatPicUrl;
        private String webUserCenterPicUrl;
        private String webMallUrl;
        private int restrictType;
        private int vipType;
        /**
         * Unlike UserGuardTypeEntity, this class has no isGuard helper, so a caller has to test
         * guardType directly.
         */
        private boolean isYearGuard;
        private int guardType;
        /**
         * showFlash and giftFlashId are stored side by side, and nothing here enforces any link
         * between them.
         */
        private boolean showFlash;
        private String giftFlashId;

        public String getAppChatPicUrl() {
            return appChatPicUrl;
        }

        public void setAppChatPicUrl(String appChatPicUrl) {
            this.appChatPicUrl = appChatPicUrl;
        }

        public int getCost() {
            return cost;
        }

        public void setCost(int cost) {
            this.cost = cost;
        }

        public int getExpireTime() {
            return expireTime;
        }

        public void setExpireTime(int expireTime) {
            this.expireTime = expireTime;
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

        public boolean isShowFlash() {
            return showFlash;
        }

        public void setShowFlash(boolean showFlash) {
            this.showFlash = showFlash;
        }

        public boolean isYearGuard() {
            return isYearGuard;
        }

        /**
         * The setter drops the "is" (setYearGuard) while the field and getter keep it
         * (isYearGuard).
         */
        public void setYearGuard(boolean yearGuard) {
            isYearGuard = yearGuard;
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

        /**
         * Holds the owner's identity: uid, username and avatar, separate grade and newGrade
         * values, and sex and geocode as int codes.
         */
        public static class UserInfoBean {

            /**
             * Created eagerly, so getStealthy() is non-null on a new UserInfoBean until
             * setStealthy(null).
             */
            private StealthyBean stealthy = new StealthyBean();
            private String avatar;
            private int geocode;
            private int grade;
            private int newGrade;
            private int sex;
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

            public StealthyBean getStealthy() {
                return stealthy;
            }

            public void setStealthy(StealthyBean stealthy) {
                this.stealthy = stealthy;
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
             * Holds the alternate avatar and nickname together with the isHide flag.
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

                /**
                 * Because the field is isHide and the getter adds another "is", JavaBeans naming
                 * sees this pair as a property called isHide. Renaming either accessor changes
                 * that property name.
                 */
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
}
