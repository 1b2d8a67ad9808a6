package com.selterel.livecore.domain.usecase.medal;

import com.selterel.livearch.api.ApiProvider;
import com.selterel.livearch.rx.SafeSubscriber;
import com.selterel.livearch.usecase.GiftListRequest;
import com.selterel.livearch.usecase.UseCase;
import com.selterel.livearch.usecase.UseCaseCallback;
import com.selterel.livecore.domain.usecase.callback.MedalListCallback;
import com.selterel.livecore.domain.usecase.req.InviteRequest;
import com.selterel.livenet.bean.BaseBean;
import com.selterel.livenet.bean.MedalDataList;
import com.selterel.tga.data.DataCacheManager;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Loads the signed-in user's fan medals: the medal of the room, the others, and whether the room's
 * medal is worn automatically.
 */
public class MedalListUseCase extends UseCase {

    interface MedalApi {
        @GET("medal/list")
        Observable<BaseBean<MedalDataList>> getMedals(@Query("roomId") int roomId, @Query("token") String token);
    }

    @Override
    public Observable buildObservable(GiftListRequest request, UseCaseCallback callback) {
        return ApiProvider.getInstance().create(MedalApi.class)
                .getMedals(((InviteRequest) request).getRoomId(), DataCacheManager.getInstance().getAccountCache().getToken())
                .map(new Function<BaseBean<MedalDataList>, MedalDataList>() {
                    @Override
                    public MedalDataList apply(BaseBean<MedalDataList> bean) {
                        if (bean.getCode() != 0 || bean.getData() == null) {
                            throw new IllegalStateException("medals " + bean.getCode());
                        }
                        return bean.getData();
                    }
                });
    }

    @Override
    public SafeSubscriber buildSubscriber(GiftListRequest request, final UseCaseCallback callback) {
        return new SafeSubscriber<MedalDataList>() {
            @Override
            public void onSafeNext(MedalDataList medals) {
                ((MedalListCallback) callback).onSuccess(medals);
            }

            @Override
            public void onSafeError(Throwable throwable) {
                ((MedalListCallback) callback).onError();
            }
        };
    }
}
