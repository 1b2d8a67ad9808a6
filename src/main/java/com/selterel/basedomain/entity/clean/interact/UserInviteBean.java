/*
 * Describes one invitation to a host interactive. It carries the interactive's id, kinds, type and
 * title, a host handle type, and the invited user's info, medal, guard, room role and online flag.
 * Identity rests on inviteId alone: equals and hashCode both use it, so collections treat two
 * beans with the same invite id as one entry.
 */
package com.selterel.basedomain.entity.clean.interact;

import com.selterel.basedomain.entity.MedalBean;
import com.selterel.basedomain.entity.UserBean;
import com.selterel.basedomain.entity.clean.Guard;

import java.io.Serializable;

public class UserInviteBean implements Serializable {
    private int hostHandleType;
    private int hostInteractiveId;
    private int hostInteractiveKinds;
    private String hostInteractiveTitle;
    private int hostInteractiveType;
    private int inviteId;
    private UserBean userInfo;
    private MedalBean medal;
    private boolean isOnline; //是否在线
    private int roomRole;
    private Guard guard;

    public int getHostHandleType() {
        return hostHandleType;
    }

    public void setHostHandleType(int hostHandleType) {
        this.hostHandleType = hostHandleType;
    }

    public int getHostInteractiveId() {
        return hostInteractiveId;
    }

    public void setHostInteractiveId(int hostInteractiveId) {
        this.hostInteractiveId = hostInteractiveId;
    }

    public int getHostInteractiveKinds() {
        return hostInteractiveKinds;
    }

    public void setHostInteractiveKinds(int hostInteractiveKinds) {
        this.hostInteractiveKinds = hostInteractiveKinds;
    }

    public String getHostInteractiveTitle() {
        return hostInteractiveTitle;
    }

    public void setHostInteractiveTitle(String hostInteractiveTitle) {
        this.hostInteractiveTitle = hostInteractiveTitle;
    }

    public int getHostInteractiveType() {
        return hostInteractiveType;
    }

    public void setHostInteractiveType(int hostInteractiveType) {
        this.hostInteractiveType = hostInteractiveType;
    }

    public int getInviteId() {
        return inviteId;
    }

    public void setInviteId(int inviteId) {
        this.inviteId = inviteId;
    }

    public UserBean getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserBean userInfo) {
        this.userInfo = userInfo;
    }

    public MedalBean getMedal() {
        return medal;
    }

    public void setMedal(MedalBean medal) {
        this.medal = medal;
    }

    public boolean isOnline() {
        return isOnline;
    }

    public void setOnline(boolean online) {
        isOnline = online;
    }

    public void setGuard(Guard guard) {
        this.guard = guard;
    }

    public Guard getGuard() {
        return guard;
    }

    public int getRoomRole() {
        return roomRole;
    }

    public void setRoomRole(int roomRole) {
        this.roomRole = roomRole;
    }

    @Override
    public boolean equals(Object o) {
        // Other fields are ignored, so two beans with inviteId 7 compare equal even if their
        // userInfo differs. For null, or for an object that is not a UserInviteBean, the call
        // falls to Object.equals, which returns false for such arguments.
        return o != null && o instanceof UserInviteBean ? this.getInviteId() == ((UserInviteBean) o).getInviteId() : super.equals(o);
    }

    @Override
    public int hashCode() {
        // Returns inviteId directly, so beans that are equal under equals always share a hash
        // code. Changing inviteId after a bean is placed in a HashSet, or used as a HashMap key,
        // leaves it filed under the old hash.
        return getInviteId();
    }
}
