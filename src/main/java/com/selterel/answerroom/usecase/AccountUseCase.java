package com.selterel.answerroom.usecase;

import com.selterel.answerroom.usecase.callback.AccountCallback;
import com.selterel.livearch.api.ApiProvider;
import com.selterel.livearch.rx.SafeSubscriber;
import com.selterel.livearch.usecase.GiftListRequest;
import com.selterel.livearch.usecase.UseCase;
import com.selterel.livearch.usecase.UseCaseCallback;
import com.selterel.livenet.bean.AccountBean;
import com.selterel.livenet.bean.BaseBean;
import com.selterel.tga.data.DataCacheManager;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Loads the signed-in user's answer-room account (revive coins, winnings, ranking).
 */
public class AccountUseCase extends UseCase {

    interface AccountApi {
        @GET("answer/account")
        Observable<BaseBean<AccountBean>> account(@Query("token") String token);
    }

    @Override
    public Observable buildObservable(GiftListRequest request, UseCaseCallback callback) {
        return ApiProvider.getInstance().create(AccountApi.class).account(DataCacheManager.getInstance().getAccountCache().getToken());
    }

    @Override
    public SafeSubscriber buildSubscriber(GiftListRequest request, final UseCaseCallback callback) {
        return new SafeSubscriber<BaseBean<AccountBean>>() {
            @Override
            public void onSafeNext(BaseBean<AccountBean> bean) {
                ((AccountCallback) callback).onAccountLoaded(bean);
            }
        };
    }
}
