package com.selterel.basedomain.repository;

import com.selterel.basedomain.entity.PollMsgBean;
import com.selterel.basedomain.entity.clean.SendMsgParam;
import com.selterel.tga.data.cache.AccountCache;

import rx.Observable;

/**
 * Sends chat messages; the reply says whether the message went out.
 */
public interface SendMsgRepository {
    Observable<PollMsgBean> sendMsg(SendMsgParam param);

    /**
     * The signed-in account the messages are sent as.
     */
    AccountCache getAccountCache();
}
