/*
 * Gathers the data for one user's card in a room: the profile, follow counts and state, a medal
 * and a list of task medals, guard details, a family badge, block details, an AuthorityBean of int
 * flags for kick, block and manager actions, a sport VIP record, and room figures such as grade,
 * id and role. The outer class and its nested beans only store values through getters and setters,
 * with no logic or cross-field checks. Several facts are kept twice, such as year-guard status
 * here and in CardGuard, so a caller changing one must change the other itself.
 */
package com.selviren.liveroom.record;

import com.selviren.liveroom.base.record.BaseRecord;

import java.util.List;

public class UserCardInfoRecord extends BaseRecord {

    /**
     * A single MedalRecord; medalTaskList holds a separate list of TaskMedalRecord entries, and
     * nothing here links the two.
     */
    private MedalRecord medal;
    /**
     * Holds follower counts and the isFollow flag, independent of the int followStatus field;
     * setting one leaves the other unchanged.
     */
    private FollowInfoBean followInfo;
    private AuthorityBean authority;
    /**
     * Kept apart from the int vipType field; nothing here derives one from the other.
     */
    private SportVipInfoRecord sportVipInfo;

    public SportVipInfoRecord getSportVipInfo() {
        return sportVipInfo;
    }

    public void setSportVipInfo(SportVipInfoRecord sportVipInfo) {
        this.sportVipInfo = sportVipInfo;
    }

    private UserBean user;
    private int roomGrade;
    /**
     * Separate from BlockInfoBean.roomId; this class never compares the two.
     */
    private int roomId;
    /**
     * An int, unlike the boolean FollowInfoBean.isFollow; no constants for its values are defined
     * here.
     */
    private int followStatus;
    /**
     * Null until set; the getter returns the stored list itself, not a copy, so changes a caller
     * makes to it show up in this record.
     */
    private List<TaskMedalRecord> medalTaskList;

    
    public int getFollowStatus() {
        return followStatus;
    }

    /**
     * Its accessors are isSignRoom and setSignRoom, without the Is prefix that the other boolean
     * pairs in this class use.
     */
    private boolean isSignRoom;
    public boolean isSignRoom() {
        return isSignRoom;
    }

    public void setSignRoom(boolean signRoom) {
        isSignRoom = signRoom;
    }


    public void setFollowStatus(int followStatus) {
        this.followStatus = followStatus;
    }

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }


    public MedalRecord getMedal() {
        return medal;
    }

    public void setMedal(MedalRecord medal) {
        this.medal = medal;
    }

    /**
     * An int whose values have no constants or checks here.
     */
    private int roomRole;

    private int vipType;
    private boolean isGuard;

    /**
     * Full guard details; the isGuard and isYearGuard fields are stored separately and can
     * disagree with it.
     */
    private CardGuard guard;

    private FamilyBean family;
    private boolean isLive;

    private BlockInfoBean blockInfo;
    /**
     * An int kept apart from AuthorityBean.kickOut and from blockInfo; no method here sets one
     * from another.
     */
    private int kickedOut;


    /**
     * 贵族
     */
    private int nobleLevel;
    /**
     * Mirrors CardGuard.isYearGuard without being synced to it; it is read via isYearGuard() and
     * written via setIsYearGuard().
     */
    private boolean isYearGuard;

    public int getVipType() {
        return vipType;
    }

    public void setVipType(int vipType) {
        this.vipType = vipType;
    }

    public int getRoomRole() {
        return roomRole;
    }

    public void setRoomRole(int roomRole) {
        this.roomRole = roomRole;
    }

    public BlockInfoBean getBlockInfo() {
        return blockInfo;
    }

    public void setBlockInfo(BlockInfoBean blockInfo) {
        this.blockInfo = blockInfo;
    }

    public int getKickedOut() {
        return kickedOut;
    }

    public void setKickedOut(int kickedOut) {
        this.kickedOut = kickedOut;
    }

    public AuthorityBean getAuthority() {
        return authority;
    }

    public void setAuthority(AuthorityBean authority) {
        this.authority = authority;
    }

    public int getRoomGrade() {
        return roomGrade;
    }

    public void setRoomGrade(int roomGrade) {
        this.roomGrade = roomGrade;
    }

    public int getRoomId() {
        return roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public FollowInfoBean getFollowInfo() {
        return followInfo;
    }

    public void setFollowInfo(FollowInfoBean followInfo) {
        this.followInfo = followInfo;
    }

    public boolean isIsGuard() {
        return isGuard;
    }

    public void setIsGuard(boolean isGuard) {
        this.isGuard = isGuard;
    }

    public boolean isYearGuard() {
        return isYearGuard;
    }

    public void setIsYearGuard(boolean isYearGuard) {
        this.isYearGuard = isYearGuard;
    }

    public boolean isIsLive() {
        return isLive;
    }

    public void setIsLive(boolean isLive) {
        this.isLive = isLive;
    }

    public FamilyBean getFamily() {
        return family;
    }

    public void setFamily(FamilyBean family) {
        this.family = family;
    }

    public CardGuard getGuard() {
        return guard;
    }

    public void setGuard(CardGuard guard) {
        this.guard = guard;
    }

    public List<TaskMedalRecord> getMedalTaskList() {
        return medalTaskList;
    }

    public void setMedalTaskList(List<TaskMedalRecord> medalTaskList) {
        this.medalTaskList = medalTaskList;
    }

    public int getNobleLevel() {
        return nobleLevel;
    }

    public void setNobleLevel(int nobleLevel) {
        this.nobleLevel = nobleLevel;
    }

    /**
     * Same eight profile fields as UserCarRecord.UserInfoBean, without its stealth block, but a
     * distinct type that extends BaseRecord, so moving data between the two means copying each
     * field.
     */
    public static class UserBean extends BaseRecord {

        private int uid;
        private String username;
        private String avatar;
        private int geocode;
        private int sex;
        private int newGrade;
        private int grade;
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

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public int getGeocode() {
            return geocode;
        }

        public void setGeocode(int geocode) {
            this.geocode = geocode;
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
    }


    /**
     * Same field set as UserGuardInfoRecord but an unrelated type; every value, isExpired
     * included, is stored as given rather than computed.
     */
    public static class CardGuard extends BaseRecord {

        private boolean isExpired;
        private int type;
        private boolean isYearGuard;
        /**
         * isExpired is not derived from this value or from the clock, so the flag and the
         * timestamp can disagree if only one is updated.
         */
        private long expire;
        private long yearExpire;
        private int remainingDays;
        private int yearGuardRemainingDays;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public long getExpire() {
            return expire;
        }

        public void setExpire(long expire) {
            this.expire = expire;
        }

        public long getYearExpire() {
            return yearExpire;
        }

        public void setYearExpire(long yearExpire) {
            this.yearExpire = yearExpire;
        }

        public boolean isIsExpired() {
            return isExpired;
        }

        public void setIsExpired(boolean isExpired) {
            this.isExpired = isExpired;
        }

        public boolean isIsYearGuard() {
            return isYearGuard;
        }

        public void setIsYearGuard(boolean isYearGuard) {
            this.isYearGuard = isYearGuard;
        }

        public int getRemainingDays() {
            return remainingDays;
        }

        public void setRemainingDays(int remainingDays) {
            this.remainingDays = remainingDays;
        }

        public int getYearGuardRemainingDays() {
            return yearGuardRemainingDays;
        }

        public void setYearGuardRemainingDays(int yearGuardRemainingDays) {
            this.yearGuardRemainingDays = yearGuardRemainingDays;
        }
    }

    public static class FamilyBean extends BaseRecord {

        /**
         * familyID : 0
         * doMain :
         * badge :
         */

        private int familyID;
        /**
         * Plain strings with no format checks; the sample above shows that doMain can arrive
         * empty.
         */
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

    public static class FollowInfoBean extends BaseRecord {
        /**
         * fansCount : 28826
         * followsCount : 15
         * isFollow : false
         */


        private int fansCount;
        private int followsCount;
        /**
         * Read through isIsFollow() and written through setIsFollow().
         */
        private boolean isFollow;


        public int getFansCount() {
            return fansCount;
        }

        public void setFansCount(int fansCount) {
            this.fansCount = fansCount;
        }

        public int getFollowsCount() {
            return followsCount;
        }

        public void setFollowsCount(int followsCount) {
            this.followsCount = followsCount;
        }

        public boolean isIsFollow() {
            return isFollow;
        }

        public void setIsFollow(boolean isFollow) {
            this.isFollow = isFollow;
        }
    }

    /**
     * Each field is an int rather than a boolean; this class gives particular values no meaning
     * and never checks them.
     */
    public static class AuthorityBean extends BaseRecord {
        private int kickOut;

        public int getKickOut() {
            return kickOut;
        }

        public void setKickOut(int kickOut) {
            this.kickOut = kickOut;
        }


        //禁言一小时
        private int blockOneHour;

        public int getBlockOneHour() {
            return blockOneHour;
        }

        public void setBlockOneHour(int blockOneHour) {
            this.blockOneHour = blockOneHour;
        }

        //永久禁言
        public int getBlockForever() {
            return blockForever;
        }

        public void setBlockForever(int blockForever) {
            this.blockForever = blockForever;
        }

        /**
         * Declared after its accessors, which Java allows; field order has no effect here.
         */
        private int blockForever;
        private int setManager;

        //设置管理员
        public int getSetManager() {
            return setManager;
        }

        public void setSetManager(int setManager) {
            this.setManager = setManager;
        }
    }

    /**
     * expiredTime is a long like the guard timestamps; this class never compares it with the
     * current time, so callers must decide whether it has passed.
     */
    public static class BlockInfoBean extends BaseRecord {
        private long expiredTime;
        private int roomId;
        public long getExpiredTime() {
            return expiredTime;
        }

        public void setExpiredTime(long expiredTime) {
            this.expiredTime = expiredTime;
        }

        public int getRoomId() {
            return roomId;
        }

        public void setRoomId(int roomId) {
            this.roomId = roomId;
        }
    }

}
