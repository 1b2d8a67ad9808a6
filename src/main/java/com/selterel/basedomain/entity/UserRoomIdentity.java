/*
 * Holds, as plain serializable data, a user's guard status and vehicle details for a room, with
 * the vehicle's owner nested one level further down. The outer object only carries two references.
 * GuardInfoBean and VehicleInfoBean hold the values, and VehicleInfoBean in turn owns a
 * UserInfoBean. No method here computes or checks anything: each getter returns the stored value
 * and each setter overwrites it, so the ranges and meanings of the numbers come from whoever fills
 * the objects.
 */
package com.selterel.basedomain.entity;

import com.selterel.basedomain.entity.clean.StealthyInfo;

import java.io.Serializable;

/**
 * Both references start as null and stay null until a setter runs, so readers must check them
 * before use. Java serialization of the whole object also writes the nested beans, which is why
 * each nested class implements Serializable as well.
 */
public class UserRoomIdentity implements Serializable {
    private GuardInfoBean guardInfo;
    private VehicleInfoBean vehicleInfo;

    public GuardInfoBean getGuardInfo() {
        return guardInfo;
    }

    public void setGuardInfo(GuardInfoBean guardInfo) {
        this.guardInfo = guardInfo;
    }

    public VehicleInfoBean getVehicleInfo() {
        return vehicleInfo;
    }

    public void setVehicleInfo(VehicleInfoBean vehicleInfo) {
        this.vehicleInfo = vehicleInfo;
    }

    /**
     * Static nested, so it can be created without an outer UserRoomIdentity. Its int fields
     * default to 0 and its booleans to false when never set.
     */
    public static class GuardInfoBean implements Serializable {
        private int expire;
        private boolean isExpired;
        private boolean isYearGuard;
        private int remainingDays;
        private int type;
        private int yearExpire;
        private int yearGuardRemainingDays;

        public int getExpire() {
            return expire;
        }

        public void setExpire(int expire) {
            this.expire = expire;
        }

        /**
         * Bean-style naming turns the field isExpired into a property called expired, and
         * isYearGuard below into yearGuard. Tools that go through accessors see those names, while
         * tools that read fields see the names with the is prefix.
         */
        public boolean isExpired() {
            return isExpired;
        }

        public void setExpired(boolean expired) {
            isExpired = expired;
        }

        public boolean isYearGuard() {
            return isYearGuard;
        }

        public void setYearGuard(boolean yearGuard) {
            isYearGuard = yearGuard;
        }

        public int getRemainingDays() {
            return remainingDays;
        }

        public void setRemainingDays(int remainingDays) {
            this.remainingDays = remainingDays;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getYearExpire() {
            return yearExpire;
        }

        public void setYearExpire(int yearExpire) {
            this.yearExpire = yearExpire;
        }

        public int getYearGuardRemainingDays() {
            return yearGuardRemainingDays;
        }

        public void setYearGuardRemainingDays(int yearGuardRemainingDays) {
            this.yearGuardRemainingDays = yearGuardRemainingDays;
        }
    }

    /**
     * Static nested like GuardInfoBean, and serialized together with any UserInfoBean set on it.
     * Its isYearGuard field has the same name as the one in GuardInfoBean but is a separate value,
     * and nothing here keeps the two in step.
     */
    public static class VehicleInfoBean implements Serializable {
        private String appChatPicUrl;
        private String appMallUrl;
        private String appUserCenterPicUrl;
        private int    cost;
        private String expireTime;
        private String giftFlashId;
        private int    guardType;
        private int    id;
        private boolean isYearGuard;
        private String  name;
        private int     restrictType;
        private int     type;
        private UserInfoBean userInfo;
        private int          vipType;
        private String       webChatPicUrl;
        private String       webMallUrl;
        private String       webUserCenterPicUrl;
        /**
         * The only field with a non-default start value. Objects made through the implicit
         * constructor begin with true, so input that never sets it leaves it on. Java
         * deserialization of this Serializable class restores the value from the stream instead of
         * rerunning this initializer.
         */
        private boolean      showFlash = true;

        public boolean isShowFlash() {
            return showFlash;
        }

        public void setShowFlash(boolean showFlash) {
            this.showFlash = showFlash;
        }

        public String getAppChatPicUrl() {
            return appChatPicUrl;
        }

        public void setAppChatPicUrl(String appChatPicUrl) {
            this.appChatPicUrl = appChatPicUrl;
        }

        public String getAppMallUrl() {
            return appMallUrl;
        }

        public void setAppMallUrl(String appMallUrl) {
            this.appMallUrl = appMallUrl;
        }

        public String getAppUserCenterPicUrl() {
            return appUserCenterPicUrl;
        }

        public void setAppUserCenterPicUrl(String appUserCenterPicUrl) {
            this.appUserCenterPicUrl = appUserCenterPicUrl;
        }

        public int getCost() {
            return cost;
        }

        public void setCost(int cost) {
            this.cost = cost;
        }

        public String getExpireTime() {
            return expireTime;
        }

        public void setExpireTime(String expireTime) {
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

        /**
         * Unlike GuardInfoBean, these accessors keep the is prefix in the property name, giving
         * isIsYearGuard and setIsYearGuard. Accessor-based tools therefore see a property named
         * isYearGuard here but yearGuard in GuardInfoBean.
         */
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

        /**
         * Static nested inside VehicleInfoBean, so it is reached as VehicleInfoBean.UserInfoBean
         * and needs no enclosing instance.
         */
        public static class UserInfoBean implements Serializable {
            private String avatar;
            private int    geocode;
            private int    grade;
            private int    newGrade;
            private int    sex;
            /**
             * Serializing this bean with a non-null stealthy value succeeds only if that
             * StealthyInfo object is itself serializable, since Java serialization walks every
             * non-transient field.
             */
            private StealthyInfo stealthy;
            private int    uid;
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

            public StealthyInfo getStealthy() {
                return stealthy;
            }

            public void setStealthy(StealthyInfo stealthy) {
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
        }
    }
}
