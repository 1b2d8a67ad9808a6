/*
 * Carries an interact invitation as a chat message: an invite id, the host's interactive item and
 * title, the inviting user, guard data and VIP type, all held in public fields that callers read
 * and write directly without accessors.
 */
package com.selviren.liveroom.record;

import com.selviren.liveroom.chat.record.ChatMessageRecord;
import com.selviren.liveroom.chat.record.bean.SimpleUserChatRecord;

public class InteractInviteRecord extends ChatMessageRecord {

    /**
     * 邀请消息的id
     */
    public int inviteId;

    /**
     * 主播互动项目ID
     */
    public int hostInteractiveId;

    /**
     * 主播互动标题
     */
    public String hostInteractiveTitle;

    /**
     * 邀请用户的信息
     */
    public SimpleUserChatRecord userInfo;

    /**
     * 守护信息
     */
    public RoomUserRecord.GuardRawBean guard;

    /**
     * 用户的VIP类型
     */
    public int vipType;
}
