package com.selviren.liveroom.chat.parse;

import com.selviren.liveroom.base.utils.LogUtil;
import com.selviren.liveroom.chat.parse.impl.BaseChatParse;

/**
 * Stands for a type key no parser handles: the message is logged and left unhandled.
 */
public class UnKnownChatTypeParser extends BaseChatParse {
    @Override
    public boolean parse(String message) {
        LogUtil.e("UnKnownChatTypeParser", "unhandled chat message: " + message);
        return false;
    }
}
