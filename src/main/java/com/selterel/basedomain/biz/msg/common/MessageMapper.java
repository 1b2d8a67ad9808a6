package com.selterel.basedomain.biz.msg.common;

import com.selterel.basedomain.entity.PollMsgBean;

import rx.Observable;
import rx.functions.Func1;

/**
 * Turns a message sent by this client into the form shown in the room's chat.
 */
public interface MessageMapper {
    Func1<PollMsgBean, Observable<PollMsgBean>> createMapper(int roomId);
}
