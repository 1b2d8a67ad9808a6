/*
 * Holds one user in a room's online list and defines the order for sorting that list. getUserType
 * folds the id, admin flag, guard info and VIP type into a rank, where a smaller number means
 * higher standing. compareTo flips that rank so that higher-standing users compare greater. Ties
 * fall back to VIP type for VIP users and to join time for everyone else. equals matches on user
 * id, or on both entries being flagged as self. Fields are filled one by one through the setters.
 */
package com.selterel.basedomain.entity.clean;

/**
 * 房间在线用户
 */

public class RoomOnlineUser implements Comparable<RoomOnlineUser> {
    /**
     * Rank values returned by getUserType, where a lower value means higher standing; VISITOR sits
     * far from the rest, so any user with a nonzero id outranks a visitor.
     */
    public static final int ADMIN = 1;
    public static final int YEAR_GUARD = 2;
    public static final int COMMON_GUARD = 3;
    public static final int VIP = 4;
    public static final int COMMON = 5;
    public static final int VISITOR = 1000;

    private int UserId;//用户id
    private String Username;//用户名
    private int Grade;//等级
    private String Avatar;//用户头像
    private int VipType;//大V类型
    private boolean IsAdmin;//是否是管理员(临时)
    private boolean IsHost;//是否是主播(临时)
    private boolean IsSelf;//是否是自己(临时)
    private int GuardInfo;//守护信息
    private long JoinTime;//进房时间
    private MedalBean Medal;//勋章
    private int NewGrade; //等级

    public MedalBean getMedal() {
        return Medal;
    }

    public void setMedal(MedalBean medal) {
        Medal = medal;
    }

    public int getUserId() {
        return UserId;
    }

    public void setUserId(int userId) {
        UserId = userId;
    }

    public String getUsername() {
        return Username;
    }

    public void setUsername(String username) {
        Username = username;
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

    public boolean isIsHost() {
        return IsHost;
    }

    public void setIsHost(boolean isHost) {
        IsHost = isHost;
    }

    public boolean isIsAdmin() {
        return IsAdmin;
    }

    public boolean isSelf() {
        return IsSelf;
    }

    public void setSelf(boolean self) {
        IsSelf = self;
    }

    /**
     * A zero id marks a visitor entry, the same test getUserType uses to return VISITOR.
     */
    public boolean isValid() {
        return getUserId() != 0;
    }

    public void setIsAdmin(boolean isAdmin) {
        IsAdmin = isAdmin;
    }

    public long getJoinTime() {
        return JoinTime;
    }

    public void setJoinTime(long joinTime) {
        JoinTime = joinTime;
    }

    public int getGuardInfo() {
        return GuardInfo;
    }

    public void setGuardInfo(int guardInfo) {
        GuardInfo = guardInfo;
    }


    @Override
    public int compareTo(RoomOnlineUser user) {
        // When user is null the result stays 1, so this entry compares greater than a null one.
        int ret = 1;//默认 this > user
        if (user != null) {
            int s = getUserType() - user.getUserType();
            if (s == 0) {
                // For two VIP users, the larger VipType compares greater: VipType 3 against 1
                // gives 2.
                if (getUserType() == VIP) { // vip时比较vip等级
                    ret = getVipType() - user.getVipType();
                } else {   //其他情况判断进房时间 (后加入>前加入？  1:-1，同时加入为0)
                    // The later joiner compares greater. Equal join times compare as 0.
                    long diff = getJoinTime() - user.getJoinTime();
                    ret = diff > 0L ? 1 : (diff < 0L ? -1 : 0);
                }
            } else {//其他情况根据type排序
                // Negating the rank difference makes higher standing compare greater: this ADMIN
                // (1) against a COMMON (5) gives s = -4 and ret = 4, so an ascending sort places
                // the admin after the common user.
                ret = -1 * s;
            }
        }
        return ret;
    }

    @Override
    public boolean equals(Object obj) {
        boolean ret = false;
        if (obj instanceof RoomOnlineUser) {
            RoomOnlineUser user = (RoomOnlineUser) obj;
            // Two entries with different ids still count as equal when both are flagged as self.
            if (getUserId() == user.getUserId() || (isSelf() && user.isSelf())) {
                ret = true;
            }
        }
        return ret;
    }

    public int getUserType() {
        // A zero id returns VISITOR before the admin flag is read, so a zero-id entry marked admin
        // still ranks as a visitor.
        if (getUserId() == 0) { // 游客
            return VISITOR;
        }
        int returnValue = ADMIN;
        if (!IsAdmin) {
            // The checks run in order: admin first, then GuardInfo 2, then GuardInfo 1, then
            // VipType. A non-admin with GuardInfo 1 and VipType 3 is therefore COMMON_GUARD, not
            // VIP.
            if (GuardInfo == 2) {
                returnValue = YEAR_GUARD;
            } else if (GuardInfo == 1) {
                returnValue = COMMON_GUARD;
            } else if(VipType > 0) {
                returnValue = VIP;
            } else {
                returnValue = COMMON;
            }
        }
        return returnValue;
    }

    /**
     * Plain medal holder nested in this class, separate from the MedalBean type that other classes
     * import.
     */
    public static class MedalBean {

        private int roomid;
        private String domain;
        private int fan;
        private int level;
        private String name;

        public int getRoomid() {
            return roomid;
        }

        public void setRoomid(int roomid) {
            this.roomid = roomid;
        }

        public String getDomain() {
            return domain;
        }

        public void setDomain(String domain) {
            this.domain = domain;
        }

        public int getFan() {
            return fan;
        }

        public void setFan(int fan) {
            this.fan = fan;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
