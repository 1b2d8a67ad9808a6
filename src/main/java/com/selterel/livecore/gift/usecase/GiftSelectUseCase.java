package com.selterel.livecore.gift.usecase;

import com.selterel.livearch.rx.SafeSubscriber;
import com.selterel.livearch.usecase.GiftListRequest;
import com.selterel.livearch.usecase.UseCase;
import com.selterel.livearch.usecase.UseCaseCallback;
import com.selterel.livecore.domain.usecase.callback.GiftSelectCallback;
import com.selterel.livecore.domain.usecase.req.GiftSelectRequest;
import com.selterel.livecore.gift.model.Gifts;

import io.reactivex.Observable;

/**
 * Marks a gift as the selected one and hands it back.
 */
public class GiftSelectUseCase extends UseCase {

    @Override
    public Observable buildObservable(GiftListRequest request, UseCaseCallback callback) {
        Gifts gifts = ((GiftSelectRequest) request).getGifts();
        gifts.setSelect(true);
        return Observable.just(gifts);
    }

    @Override
    public SafeSubscriber buildSubscriber(GiftListRequest request, final UseCaseCallback callback) {
        return new SafeSubscriber<Gifts>() {
            @Override
            public void onSafeNext(Gifts gifts) {
                ((GiftSelectCallback) callback).onGiftSelected(gifts);
            }
        };
    }
}
