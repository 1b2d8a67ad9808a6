/*
 * Chat record for an invitation carrying the sender's role, the invitation details and a
 * SimpleUserChatRecord. isUser is true when the role equals "User" in any letter case, so "user"
 * also matches, while null gives false.
 */
package com.selviren.liveroom.chat.record;

import com.selviren.liveroom.base.record.BaseRecord;
import com.selviren.liveroom.chat.record.bean.SimpleUserChatRecord;

public class FaceTimeInvitationRecord extends ChatMessageRecord {

    public String role;
    public Invitation invitation;
    public SimpleUserChatRecord user;

    public boolean isUser() {
        return "User".equalsIgnoreCase(role);
    }

    public static class Invitation extends BaseRecord {
        public String inviteId;
        public String itemId;
        public String itemName;
        public String title;
        public String userId;
    }

}
