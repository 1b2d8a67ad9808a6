/*
 * Gathers what a live room holds about one user. That covers the room's id, domain, grade and
 * description, the user's role, guard, medal, family, follow, block and VIP details, and the
 * room's live state. It is a Serializable bean of plain getters and setters, and isSportVip is the
 * only member that derives a value. Two guard members coexist: an object field of the Guard type
 * nested in the other UserCard class, and a boolean isGuard. Each has its own setGuard overload.
 */
package com.selterel.basedomain.entity.clean;

import com.selterel.basedomain.entity.MedalBean;
import com.selterel.basedomain.entity.UserBean;
import com.selterel.basedomain.entity.clean.common.Authority;
import com.selterel.basedomain.entity.clean.common.BlockInfo;
import com.selterel.basedomain.entity.clean.common.FamilyBean;
import com.selterel.basedomain.entity.clean.common.FollowInfo;
import com.selterel.basedomain.entity.clean.common.MedalTaskList;
import com.selterel.basedomain.entity.clean.common.SportVip;

import java.io.Serializable;
import java.util.List;

public class UserCard implements Serializable {

    private int roomId;
    private String roomDomain;
    private int roomRole;
    private UserBean user;
    private MedalBean medal;
    private BlockInfo blockInfo;
    /**
     * The fully qualified name is needed because this class is also named UserCard. Guard belongs
     * to the UserCard in com.selterel.basedomain.entity, not to this one.
     */
    private com.selterel.basedomain.entity.UserCard.Guard guard;
    private Authority authority;
    private int roomGrade;
    private FollowInfo followInfo;
    /**
     * The boolean fields are read with isX and written with setX, where X drops the "is". So
     * setCertified writes isCertified and setLive writes isLive.
     */
    private boolean isCertified;
    private boolean isGuard;
    private boolean isYearGuard;
    private boolean isLive;
    private int followStatus;
    private int kickedOut;
    private FamilyBean family;
    private List<MedalTaskList> medalTaskList;
    private int vipType;
    private int liveGameId;
    private String liveTitle;
    private boolean isContinueGuard;
    private String roomDesc;
    private boolean isSignRoom;
    private SportVip sportVipInfo;
    private int nobleLevel;

    public int getNobleLevel() {
        return nobleLevel;
    }

    public void setNobleLevel(int nobleLevel) {
        this.nobleLevel = nobleLevel;
    }

    public SportVip getSportVipInfo() {
        return sportVipInfo;
    }

    /**
     * True only when sportVipInfo is present and its type is 1. A null sportVipInfo gives false
     * instead of throwing, and any other type, such as 2, also gives false.
     */
    public boolean isSportVip() {
        return sportVipInfo != null ? sportVipInfo.getType() == 1 : false;
    }

    public void setSportVipInfo(SportVip sportVipInfo) {
        this.sportVipInfo = sportVipInfo;
    }

    public boolean isSignRoom() {
        return isSignRoom;
    }

    public void setSignRoom(boolean signRoom) {
        isSignRoom = signRoom;
    }

    public List<MedalTaskList> getMedalTaskList() {
        return medalTaskList;
    }

    public void setMedalTaskList(List<MedalTaskList> medalTaskList) {
        this.medalTaskList = medalTaskList;
    }

    public FamilyBean getFamily() {
        return family;
    }

    public void setFamily(FamilyBean family) {
        this.family = family;
    }

    /**
     * Returns the Guard object, not the isGuard flag, which isGuard() reads.
     */
    public com.selterel.basedomain.entity.UserCard.Guard getGuard() {
        return guard;
    }

    /**
     * Overload resolution decides which field changes: a Guard argument sets this object field, a
     * boolean sets isGuard. A literal null can only match this overload, since a boolean cannot be
     * null.
     */
    public void setGuard(com.selterel.basedomain.entity.UserCard.Guard guard) {
        this.guard = guard;
    }

    public String getRoomDomain() {
        return roomDomain;
    }

    public void setRoomDomain(String roomDomain) {
        this.roomDomain = roomDomain;
    }

    public boolean isContinueGuard() {
        return isContinueGuard;
    }

    public void setContinueGuard(boolean continueGuard) {
        isContinueGuard = continueGuard;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public int getRoomId() {
        return roomId;
    }

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public int getVipType() {
        return vipType;
    }

    public void setVipType(int vipType) {
        this.vipType = vipType;
    }

    public MedalBean getMedal() {
        return medal;
    }

    public void setMedal(MedalBean medal) {
        this.medal = medal;
    }

    public int getRoomRole() {
        return roomRole;
    }

    public void setRoomRole(int roomRole) {
        this.roomRole = roomRole;
    }

    public BlockInfo getBlockInfo() {
        return blockInfo;
    }

    public void setBlockInfo(BlockInfo blockInfo) {
        this.blockInfo = blockInfo;
    }

    public int getKickedOut() {
        return kickedOut;
    }

    public void setKickedOut(int kickedOut) {
        this.kickedOut = kickedOut;
    }

    public Authority getAuthority() {
        return authority;
    }

    public void setAuthority(Authority authority) {
        this.authority = authority;
    }

    public int getRoomGrade() {
        return roomGrade;
    }

    public void setRoomGrade(int roomGrade) {
        this.roomGrade = roomGrade;
    }

    public FollowInfo getFollowInfo() {
        return followInfo;
    }

    public void setFollowInfo(FollowInfo followInfo) {
        this.followInfo = followInfo;
    }

    public boolean isCertified() {
        return isCertified;
    }

    public void setCertified(boolean certified) {
        isCertified = certified;
    }

    public boolean isGuard() {
        return isGuard;
    }

    /**
     * Sets only the isGuard flag and leaves the guard object unchanged. The flag and the object
     * are not kept in step unless both setters are called.
     */
    public void setGuard(boolean guard) {
        isGuard = guard;
    }

    public boolean isYearGuard() {
        return isYearGuard;
    }

    public void setYearGuard(boolean yearGuard) {
        isYearGuard = yearGuard;
    }

    public boolean isLive() {
        return isLive;
    }

    public void setLive(boolean live) {
        isLive = live;
    }

    public int getFollowStatus() {
        return followStatus;
    }

    public void setFollowStatus(int followStatus) {
        this.followStatus = followStatus;
    }

    public int getLiveGameId() {
        return liveGameId;
    }

    public void setLiveGameId(int liveGameId) {
        this.liveGameId = liveGameId;
    }

    public String getLiveTitle() {
        return liveTitle;
    }

    public void setLiveTitle(String liveTitle) {
        this.liveTitle = liveTitle;
    }

    public String getRoomDesc() {
        return roomDesc;
    }

    public void setRoomDesc(String roomDesc) {
        this.roomDesc = roomDesc;
    }

}
