/*
 * Asks the PK API to stop the PK whose id the request carries, and passes the server's reply to a
 * callback. buildObservable and buildSubscriber cast the generic request and callback to this
 * class's types, and a request or callback of another type throws ClassCastException. stopPk
 * supplies the observable, and createObserver supplies the subscriber that forwards the reply or
 * error.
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

public class StopPkUseCase extends UseCase {

    public static class StopPkReq extends GiftListRequest implements Serializable {
        public int pkId;

        public StopPkReq(int pkId) {
            this.pkId = pkId;
        }
    }

    @Override
    public SafeSubscriber buildSubscriber(GiftListRequest req, UseCaseCallback callback) {
        return createObserver((StopPkReq) req, (StopPkUseCase.Callback) callback);
    }

    @Override
    public Observable buildObservable(GiftListRequest req, UseCaseCallback callback) {
        return stopPk((StopPkReq)req, (StopPkUseCase.Callback) callback);
    }

    public interface Callback extends UseCaseCallback {

        /**
         * The reply's payload is typed as Object, so callers receive the wrapper with no specific
         * data type to read.
         */
        void onSuccess(BaseBean<Object> data);

        void onError(Throwable e);
    }

    /**
     * The API observable is returned unchanged, so failures reach onSafeError without retry or
     * fallback.
     */
    public Observable<BaseBean<Object>> stopPk(StopPkReq req, final StopPkUseCase.Callback callback) {
        return ApiProvider.getInstance().create(PkApi.class).stopPk(req.pkId);
    }


    public SafeSubscriber<BaseBean<Object>> createObserver(final StopPkReq req, final StopPkUseCase.Callback callback) {
        return new SafeSubscriber<BaseBean<Object>>() {

            @Override
            public void onSafeNext(BaseBean<Object> d) {
                super.onSafeNext(d);
                if (callback != null) {
                    callback.onSuccess(d);
                }
            }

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
