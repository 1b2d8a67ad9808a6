/*
 * Sends a boolean agree flag to the PK API and reports the server's reply to a callback.
 * buildObservable and buildSubscriber cast the generic request and callback to this class's types,
 * and a request or callback of another type throws ClassCastException. setIsAgreeInvited reads the
 * flag from the request and returns the API observable unchanged. createObserver forwards the
 * reply or error when a callback is set.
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

public class SetIsAgreeInvitedUseCase extends UseCase {

    public static class SetIsAgreeInvitedReq extends GiftListRequest implements Serializable {
        /**
         * The field is private, yet setIsAgreeInvited reads it directly, because Java lets an
         * enclosing class access the private members of its nested classes. The flag can only be
         * set through the constructor.
         */
        private boolean isAgree;

        public SetIsAgreeInvitedReq(boolean isAgree) {
            this.isAgree = isAgree;
        }
    }

    @Override
    public SafeSubscriber buildSubscriber(GiftListRequest req, UseCaseCallback callback) {
        return createObserver((SetIsAgreeInvitedReq) req, (SetIsAgreeInvitedUseCase.Callback) callback);
    }

    @Override
    public Observable buildObservable(GiftListRequest req, UseCaseCallback callback) {
        return setIsAgreeInvited((SetIsAgreeInvitedReq)req, (SetIsAgreeInvitedUseCase.Callback) callback);
    }


    public interface Callback extends UseCaseCallback {

        void onSuccess(BaseBean<Integer> data);

        void onError(Throwable e);
    }


    /**
     * No mapping or recovery is added, so a failed call reaches onSafeError and then the
     * callback's onError.
     */
    public Observable<BaseBean<Integer>> setIsAgreeInvited(SetIsAgreeInvitedReq req, final SetIsAgreeInvitedUseCase.Callback callback) {
        return ApiProvider.getInstance().create(PkApi.class).setIsAgreeInvited(req.isAgree);
    }


    public SafeSubscriber<BaseBean<Integer>> createObserver(final SetIsAgreeInvitedReq req, final SetIsAgreeInvitedUseCase.Callback callback) {
        return new SafeSubscriber<BaseBean<Integer>>() {

            @Override
            public void onSafeNext(BaseBean<Integer> d) {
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
