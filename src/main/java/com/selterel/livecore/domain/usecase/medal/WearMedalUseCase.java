package com.selterel.livecore.domain.usecase.medal;

import com.selterel.livearch.api.ApiProvider;
import com.selterel.livearch.rx.SafeSubscriber;
import com.selterel.livearch.usecase.GiftListRequest;
import com.selterel.livearch.usecase.UseCase;
import com.selterel.livearch.usecase.UseCaseCallback;
import com.selterel.livecore.domain.usecase.req.WearMedalRequest;
import com.selterel.tga.data.DataCacheManager;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Wears or takes off one of the user's medals; wearing one takes the others off.
 */
public class WearMedalUseCase extends UseCase {

    interface WearApi {
        @FormUrlEncoded
        @POST("medal/wear")
        Observable<String> wear(@Field("medalId") int medalId, @Field("status") int status, @Field("type") int type,
                                @Field("token") String token);
    }

    @Override
    public Observable buildObservable(GiftListRequest request, UseCaseCallback callback) {
        WearMedalRequest req = (WearMedalRequest) request;
        return ApiProvider.getInstance().create(WearApi.class)
                .wear(req.getMedalId(), req.getStatus(), req.getType(), DataCacheManager.getInstance().getAccountCache().getToken());
    }

    @Override
    public SafeSubscriber buildSubscriber(GiftListRequest request, UseCaseCallback callback) {
        return MedalResults.subscriber(callback);
    }
}
