package com.selterel.livecore.gift.usecase;

import android.util.SparseArray;

import com.selterel.livearch.api.ApiProvider;
import com.selterel.livearch.rx.SafeSubscriber;
import com.selterel.livearch.usecase.GiftListRequest;
import com.selterel.livearch.usecase.UseCase;
import com.selterel.livearch.usecase.UseCaseCallback;
import com.selterel.livecore.domain.usecase.callback.AllGiftsCallback;
import com.selterel.livecore.domain.usecase.req.GiftLoadRequest;
import com.selterel.livecore.gift.GiftManager;
import com.selterel.livecore.gift.model.Gifts;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import retrofit2.http.GET;

/**
 * Loads every gift the server knows into the GiftManager and emits them keyed by id. A loaded
 * list answers without a request when the cache is enabled and no refresh is asked for.
 */
public class GiftCache extends UseCase {

    interface AllGiftsApi {
        @GET("item/all")
        Observable<List<Gifts>> getAllGifts();
    }

    @Override
    public Observable<SparseArray<Gifts>> buildObservable(GiftListRequest request, UseCaseCallback callback) {
        GiftLoadRequest req = request instanceof GiftLoadRequest ? (GiftLoadRequest) request : new GiftLoadRequest();
        List<Gifts> cached = GiftManager.getInstance().getGifts();
        if (req.isCacheEnabled() && !req.isRefresh() && !cached.isEmpty()) {
            return Observable.just(byId(cached));
        }
        return ApiProvider.getInstance().create(AllGiftsApi.class).getAllGifts()
                .map(new Function<List<Gifts>, SparseArray<Gifts>>() {
                    @Override
                    public SparseArray<Gifts> apply(List<Gifts> gifts) {
                        GiftManager.getInstance().setGifts(gifts);
                        return byId(gifts);
                    }
                });
    }

    @Override
    public SafeSubscriber buildSubscriber(GiftListRequest request, final UseCaseCallback callback) {
        return new SafeSubscriber<SparseArray<Gifts>>() {
            @Override
            public void onSafeNext(SparseArray<Gifts> gifts) {
                if (callback instanceof AllGiftsCallback) {
                    List<Gifts> list = new ArrayList<>();
                    for (int i = 0; i < gifts.size(); i++) {
                        list.add(gifts.valueAt(i));
                    }
                    ((AllGiftsCallback) callback).onGiftsLoaded(list);
                }
            }

            @Override
            public void onSafeError(Throwable throwable) {
                if (callback instanceof AllGiftsCallback) {
                    ((AllGiftsCallback) callback).onError(String.valueOf(throwable.getMessage()));
                }
            }
        };
    }

    static SparseArray<Gifts> byId(List<Gifts> gifts) {
        SparseArray<Gifts> map = new SparseArray<>();
        for (Gifts g : gifts) {
            map.put(g.getId(), g);
        }
        return map;
    }
}
