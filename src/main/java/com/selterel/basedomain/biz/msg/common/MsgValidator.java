package com.selterel.basedomain.biz.msg.common;

import com.selterel.basedomain.entity.PollMsgBean;

import rx.Observable;
import rx.functions.Func1;

/**
 * Checks a message of the given room before it is shown; a message that fails emits nothing.
 */
public interface MsgValidator {
    Func1<PollMsgBean, Observable<PollMsgBean>> validate(int roomId);
}
