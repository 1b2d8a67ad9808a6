package com.selterel.livecore.domain.usecase.chat;

import com.selterel.livearch.api.ApiProvider;
import com.selterel.livearch.rx.SafeSubscriber;
import com.selterel.livearch.usecase.GiftListRequest;
import com.selterel.livearch.usecase.UseCase;
import com.selterel.livearch.usecase.UseCaseCallback;
import com.selterel.livenet.bean.BaseBean;
import com.selterel.livenet.bean.HornInfoData;
import com.selterel.tga.data.DataCacheManager;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Loads the horn's price and the signed-in user's horn cards. A failure is not told: the input
 * keeps its default hint.
 */
public class HornUseCase extends UseCase {

    public abstract static class HornCallback implements UseCaseCallback {
        public abstract void onHornInfo(HornInfoData.Data data);
    }

    interface HornApi {
        @GET("horn/info")
        Observable<BaseBean<HornInfoData.Data>> info(@Query("token") String token);
    }

    @Override
    public Observable buildObservable(GiftListRequest request, UseCaseCallback callback) {
        return ApiProvider.getInstance().create(HornApi.class)
                .info(DataCacheManager.getInstance().getAccountCache().getToken())
                .map(new Function<BaseBean<HornInfoData.Data>, HornInfoData.Data>() {
                    @Override
                    public HornInfoData.Data apply(BaseBean<HornInfoData.Data> bean) {
                        if (bean.getCode() != 0 || bean.getData() == null) {
                            throw new IllegalStateException("horn " + bean.getCode());
                        }
                        return bean.getData();
                    }
                });
    }

    @Override
    public SafeSubscriber buildSubscriber(GiftListRequest request, final UseCaseCallback callback) {
        return new SafeSubscriber<HornInfoData.Data>() {
            @Override
            public void onSafeNext(HornInfoData.Data data) {
                ((HornCallback) callback).onHornInfo(data);
            }

            @Override
            public void onSafeError(Throwable throwable) {
            }
        };
    }
}
