/*
 * Declines a friend's PK invitation through the API and passes the server's reply to a callback.
 * buildObservable and buildSubscriber cast the generic request and callback to this class's own
 * types, and a request or callback of another type throws ClassCastException. rejectFriendInvite
 * builds the observable from the request's friendId. createObserver wraps the callback so that
 * each reply or error is forwarded when a callback is present.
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

public class RejectFriendInviteUseCase extends UseCase {

    public static class RejectFriendInviteReq extends GiftListRequest implements Serializable {
        /**
         * Sent to the server unchanged; null or empty values are not rejected before the call.
         */
        public String friendId;

        public RejectFriendInviteReq(String friendId) {
            this.friendId = friendId;
        }
    }


    @Override
    public SafeSubscriber buildSubscriber(GiftListRequest req, UseCaseCallback callback) {
        return createObserver((RejectFriendInviteReq) req, (RejectFriendInviteUseCase.Callback) callback);
    }

    @Override
    public Observable buildObservable(GiftListRequest req, UseCaseCallback callback) {
        return rejectFriendInvite((RejectFriendInviteReq)req, (RejectFriendInviteUseCase.Callback) callback);
    }


    public interface Callback extends UseCaseCallback {

        void onSuccess(BaseBean<Integer> data);

        void onError(Throwable e);
    }



    /**
     * Returns the API observable with no mapping or recovery, so a failed call surfaces as an
     * error in createObserver's subscriber rather than being swallowed.
     */
    public Observable<BaseBean<Integer>> rejectFriendInvite(RejectFriendInviteReq req, final RejectFriendInviteUseCase.Callback callback) {
        return ApiProvider.getInstance().create(PkApi.class).rejectFriendInvite(req.friendId);
    }

    public SafeSubscriber<BaseBean<Integer>> createObserver(final RejectFriendInviteReq req, final RejectFriendInviteUseCase.Callback callback) {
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
