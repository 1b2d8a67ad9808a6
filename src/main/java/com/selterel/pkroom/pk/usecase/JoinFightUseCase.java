/*
 * Asks the PK API to join a fight and hands the server's reply to a callback. The request type
 * carries no fields, so only its type matters. buildObservable and buildSubscriber cast the
 * generic request and callback to this class's types, and a request or callback of another type
 * throws ClassCastException. joinFight supplies the observable, and createObserver supplies the
 * subscriber that forwards the reply or error.
 */
package com.selterel.pkroom.pk.usecase;

import com.selterel.livearch.api.ApiProvider;
import com.selterel.livearch.rx.SafeSubscriber;
import com.selterel.livearch.usecase.GiftListRequest;
import com.selterel.livearch.usecase.UseCase;
import com.selterel.livearch.usecase.UseCaseCallback;
import com.selterel.livenet.api.PkApi;
import com.selterel.livenet.bean.BaseBean;

import io.reactivex.Observable;

import java.io.Serializable;

public class JoinFightUseCase extends UseCase {

    /**
     * Carries no data. It exists so buildSubscriber and buildObservable can cast the request.
     */
    public static class JoinFigthUseCaseReq extends GiftListRequest implements Serializable {

    }

    @Override
    public SafeSubscriber buildSubscriber(GiftListRequest req, UseCaseCallback callback) {
        return createObserver((JoinFigthUseCaseReq) req, (JoinFightUseCase.Callback) callback);
    }

    @Override
    public Observable buildObservable(GiftListRequest req, UseCaseCallback callback) {
        return joinFight((JoinFigthUseCaseReq)req, (JoinFightUseCase.Callback) callback);
    }

    public interface Callback extends UseCaseCallback {

        void onSuccess(BaseBean<Integer> data);

        void onError(Throwable e);
    }

    /**
     * The API's observable is returned unchanged, so server or network errors reach onSafeError
     * with no retry or fallback.
     */
    public Observable<BaseBean<Integer>> joinFight(JoinFigthUseCaseReq req, final Callback callback) {
        return ApiProvider.getInstance().create(PkApi.class).joinFight();
    }

    public SafeSubscriber<BaseBean<Integer>> createObserver(final JoinFigthUseCaseReq req, final JoinFightUseCase.Callback callback) {
        return new SafeSubscriber<BaseBean<Integer>>() {

            @Override
            public void onSafeNext(BaseBean<Integer> d) {
                super.onSafeNext(d);
                if (callback != null) {
                    callback.onSuccess(d);
                }
            }

            // Both handlers call super first, so SafeSubscriber's own handling runs before the
            // callback is invoked.
            @Override
            public void onSafeError(Throwable e) {
                super.onSafeError(e);
                if (callback != null) {
                    callback.onError(e);
                }
            }
        };
    }
}
