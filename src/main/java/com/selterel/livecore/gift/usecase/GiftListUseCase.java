package com.selterel.livecore.gift.usecase;

import com.selterel.livearch.rx.SafeSubscriber;
import com.selterel.livearch.usecase.GiftListRequest;
import com.selterel.livearch.usecase.UseCase;
import com.selterel.livearch.usecase.UseCaseCallback;
import com.selterel.livecore.domain.usecase.callback.GiftPageCallback;
import com.selterel.livecore.domain.usecase.req.GiftPageRequest;
import com.selterel.livecore.gift.model.Gifts;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

/**
 * The gifts of a page that a sent gift changed: the gift itself and the polymer gifts it counts
 * towards.
 */
public class GiftListUseCase extends UseCase {

    @Override
    public Observable buildObservable(GiftListRequest request, UseCaseCallback callback) {
        GiftPageRequest req = (GiftPageRequest) request;
        List<Gifts> changed = new ArrayList<>();
        for (Gifts g : req.getGifts()) {
            if (g != null && (g.getId() == req.getGiftId() || g.getPolymerItemId() == req.getGiftId())) {
                changed.add(g);
            }
        }
        return Observable.just(changed);
    }

    @Override
    public SafeSubscriber buildSubscriber(GiftListRequest request, final UseCaseCallback callback) {
        return new SafeSubscriber<List<Gifts>>() {
            @Override
            public void onSafeNext(List<Gifts> gifts) {
                ((GiftPageCallback) callback).onGiftsLoaded(gifts);
            }

            @Override
            public void onSafeError(Throwable throwable) {
                ((GiftPageCallback) callback).onError(throwable);
            }
        };
    }
}
