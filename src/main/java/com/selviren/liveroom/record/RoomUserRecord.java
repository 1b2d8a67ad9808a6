/*
 * Describes a user's standing in a room: identity, avatar, two grades, VIP and noble levels, guard
 * data, admin and host flags, join time, pretty number, medal and family. It is a plain bean of
 * getters and setters. The role constants ADMIN through COMMON are numbered 1 to 5.
 */
package com.selviren.liveroom.record;

import com.selviren.liveroom.base.record.BaseRecord;

public class RoomUserRecord extends BaseRecord {
    /**
     * 管理员
     */
    public static final int ADMIN = 1;
    /**
     * 年付费君
     */
    public static final int YEAR_GUARD = 2;

    /**
     * 月付费君
     */
    public static final int COMMON_GUARD = 3;
    /**
     * VIP
     */
    public static final int VIP = 4;

    /**
     * 普通用户
     */
    public static final int COMMON = 5;

    /**
     * The fields use capitalized names while the accessors use standard ones; for example,
     * getUserName reads UserName.
     */
    private String Avatar;
    /**
     * Grade and NewGrade are kept independently, and setting one does not change the other.
     */
    private int Grade;
    /**
     * GuardInfo is a plain int, while GuardRaw holds a year-guard flag and guard type. They are
     * stored separately, and nothing in this class keeps them in step.
     */
    private int GuardInfo;
    private boolean IsAdmin;
    private boolean IsHost;
    private int JoinTime;
    private String UserName;
    private int UserId;
    private int VipType;
    private int NewGrade;

    private PrettyNumRecord prettyNumber;

    private int nobleLevel;

    private MedalRecord Medal;

    private FamilyBean Family;
    private GuardRawBean GuardRaw;

    public int getNobleLevel() {
        return nobleLevel;
    }

    public void setNobleLevel(int nobleLevel) {
        this.nobleLevel = nobleLevel;
    }

    public PrettyNumRecord getPrettyNumber() {
        return prettyNumber;
    }

    public void setPrettyNumber(PrettyNumRecord prettyNumber) {
        this.prettyNumber = prettyNumber;
    }

    public MedalRecord getMedal() {
        return Medal;
    }

    public void setMedal(MedalRecord medal) {
        Medal = medal;
    }

    public int getUserId() {
        return UserId;
    }

    public void setUserId(int userId) {
        UserId = userId;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public int getGrade() {
        return Grade;
    }

    public void setGrade(int grade) {
        Grade = grade;
    }

    public int getNewGrade() {
        return NewGrade;
    }

    public void setNewGrade(int newGrade) {
        NewGrade = newGrade;
    }

    public String getAvatar() {
        return Avatar;
    }

    public void setAvatar(String avatar) {
        Avatar = avatar;
    }

    public int getVipType() {
        return VipType;
    }

    public void setVipType(int vipType) {
        VipType = vipType;
    }

    /**
     * The boolean getters keep the Is prefix from the field names, giving isIsHost and isIsAdmin.
     */
    public boolean isIsHost() {
        return IsHost;
    }

    public void setIsHost(boolean isHost) {
        IsHost = isHost;
    }

    public boolean isIsAdmin() {
        return IsAdmin;
    }

    public void setIsAdmin(boolean admin) {
        IsAdmin = admin;
    }

    public int getJoinTime() {
        return JoinTime;
    }

    public void setJoinTime(int joinTime) {
        JoinTime = joinTime;
    }

    public int getGuardInfo() {
        return GuardInfo;
    }

    public void setGuardInfo(int guardInfo) {
        GuardInfo = guardInfo;
    }

    public FamilyBean getFamily() {
        return Family;
    }

    public void setFamily(FamilyBean family) {
        Family = family;
    }

    public GuardRawBean getGuardRaw() {
        return GuardRaw;
    }

    public void setGuardRaw(GuardRawBean guardRaw) {
        GuardRaw = guardRaw;
    }

    /**
     * Raw guard data, holding a year-guard flag and an int guard type.
     */
    public static class GuardRawBean extends BaseRecord {
        private boolean IsYearGuard;
        private int GuardType;

        public boolean isYearGuard() {
            return IsYearGuard;
        }

        public void setYearGuard(boolean yearGard) {
            IsYearGuard = yearGard;
        }

        public int getGuardType() {
            return GuardType;
        }

        public void setGuardType(int guardType) {
            GuardType = guardType;
        }
    }

    /**
     * Family membership: a numeric id, a domain string and a badge string, each with plain
     * accessors.
     */
    public static class FamilyBean extends BaseRecord {
        private int familyID;
        private String doMain;
        private String badge;

        public int getFamilyID() {
            return familyID;
        }

        public void setFamilyID(int familyID) {
            this.familyID = familyID;
        }

        public String getDoMain() {
            return doMain;
        }

        public void setDoMain(String doMain) {
            this.doMain = doMain;
        }

        public String getBadge() {
            return badge;
        }

        public void setBadge(String badge) {
            this.badge = badge;
        }
    }
}
