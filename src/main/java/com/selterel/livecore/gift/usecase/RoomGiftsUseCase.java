package com.selterel.livecore.gift.usecase;

import com.selterel.livearch.rx.SafeSubscriber;
import com.selterel.livearch.usecase.GiftListRequest;
import com.selterel.livearch.usecase.UseCase;
import com.selterel.livearch.usecase.UseCaseCallback;
import com.selterel.livecore.domain.usecase.req.GiftLoadRequest;

import io.reactivex.Observable;

/**
 * Every gift, from the loaded list when there is one (see GiftCache); the result goes to an
 * AllGiftsCallback.
 */
public class RoomGiftsUseCase extends UseCase {

    private final GiftCache cache = new GiftCache();

    @Override
    public Observable buildObservable(GiftListRequest request, UseCaseCallback callback) {
        GiftLoadRequest req = new GiftLoadRequest();
        req.setCacheEnabled(true);
        return cache.buildObservable(req, callback);
    }

    @Override
    public SafeSubscriber buildSubscriber(GiftListRequest request, UseCaseCallback callback) {
        return cache.buildSubscriber(request, callback);
    }
}
