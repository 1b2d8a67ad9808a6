package com.selterel.livecore.domain.usecase.medal;

import com.selterel.livearch.api.ApiProvider;
import com.selterel.livearch.rx.SafeSubscriber;
import com.selterel.livearch.usecase.GiftListRequest;
import com.selterel.livearch.usecase.UseCase;
import com.selterel.livearch.usecase.UseCaseCallback;
import com.selterel.livecore.domain.usecase.req.AutoChangeRequest;
import com.selterel.tga.data.DataCacheManager;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Turns the automatic medal (the medal of the room the user is in) on or off.
 */
public class AutoChangeUseCase extends UseCase {

    interface AutoChangeApi {
        @FormUrlEncoded
        @POST("medal/autochange")
        Observable<String> autoChange(@Field("autoChange") int autoChange, @Field("token") String token);
    }

    @Override
    public Observable buildObservable(GiftListRequest request, UseCaseCallback callback) {
        return ApiProvider.getInstance().create(AutoChangeApi.class)
                .autoChange(((AutoChangeRequest) request).autoChange, DataCacheManager.getInstance().getAccountCache().getToken());
    }

    @Override
    public SafeSubscriber buildSubscriber(GiftListRequest request, UseCaseCallback callback) {
        return MedalResults.subscriber(callback);
    }
}
