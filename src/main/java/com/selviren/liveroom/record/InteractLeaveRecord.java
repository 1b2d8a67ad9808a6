/*
 * Describes a leave from an interaction as a chat message, pairing the invitation it belongs to
 * with a role string and the leaving user, each held behind a plain getter and setter.
 */
package com.selviren.liveroom.record;

import com.selviren.liveroom.chat.record.ChatMessageRecord;

/**
 * 下端离开互动的邀请记录
 */
public class InteractLeaveRecord extends ChatMessageRecord {

    private InviteRecord invitation;
    private String role;
    private InteractUser user;

    public InviteRecord getInvitation() {
        return invitation;
    }

    public void setInvitation(InviteRecord invitation) {
        this.invitation = invitation;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public InteractUser getUser() {
        return user;
    }

    public void setUser(InteractUser user) {
        this.user = user;
    }

    /**
     * Adds only a nickname to the fields it inherits from UserChatRecord.
     */
    public static class InteractUser extends UserChatRecord {
        private String nickname;

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }
    }

}
