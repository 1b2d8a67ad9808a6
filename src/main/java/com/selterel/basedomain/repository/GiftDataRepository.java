package com.selterel.basedomain.repository;

import com.selterel.basedomain.entity.SendGiftReqInfo;

import rx.Observable;

/**
 * Sends gifts.
 */
public interface GiftDataRepository {
    Observable<SendGiftReqInfo> sendGift(Object roomId, Object giftId, Object number, String channel, Object userId);
}
