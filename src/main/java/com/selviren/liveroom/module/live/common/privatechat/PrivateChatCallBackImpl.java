package com.selviren.liveroom.module.live.common.privatechat;

import com.selviren.liveroom.base.event.Event;
import com.selviren.liveroom.chat.parse.impl.FollowParse;
import com.selviren.liveroom.chat.parse.impl.PrivateChatParse;
import com.selviren.liveroom.module.live.common.privatechat.record.PrivateChatRecord;
import com.selviren.liveroom.module.live.common.privatechat.record.Recent;

/**
 * Puts private chats (and follow notices) into the recent-chat store and tells the private chat
 * views ("action_chat_private").
 */
public class PrivateChatCallBackImpl implements PrivateChatParse.PrivateChatCallBack,
        FollowParse.FollowChatCallBack {

    @Override
    public void onMessage(PrivateChatRecord record) {
        if (record != null) {
            Recent.addOneChat(record);
            Event.dispatchCustomEvent("action_chat_private", record);
        }
    }
}
