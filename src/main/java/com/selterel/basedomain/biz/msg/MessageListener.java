package com.selterel.basedomain.biz.msg;

import com.selterel.basedomain.entity.PollMsgBean;

/**
 * Told of messages a use case produced.
 */
public interface MessageListener {
    void onMessage(PollMsgBean message);
}
