package com.selterel.basedomain.biz.msg;

import com.selterel.basedomain.entity.clean.LocalMessage;

/**
 * Takes a message produced on this device into the room's message flow.
 */
public interface MsgDispatcher {
    void dispatch(LocalMessage message);
}
