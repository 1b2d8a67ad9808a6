package com.selterel.basedomain.biz.msg.common;

import com.selterel.basedomain.entity.PollMsgBean;

import rx.Observable;
import rx.functions.Func1;

/**
 * Builds the step that prepares a message of the given room for the chat list.
 */
public interface CommonMsgHandler {
    Func1<PollMsgBean, Observable<PollMsgBean>> createMsgFunc(int roomId);
}
