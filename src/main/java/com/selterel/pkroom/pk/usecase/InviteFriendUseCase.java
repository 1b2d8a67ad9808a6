/*
 * Sends one invitation to a friend through the PK API and passes the server's reply to a
 * caller-supplied callback. buildObservable and buildSubscriber take the generic request and
 * callback and cast them to this class's own request and callback types, so a request or callback
 * of another type throws ClassCastException. inviteFriend supplies the observable from the
 * request's friendId. createObserver supplies the subscriber that forwards the single reply or
 * error to the callback when one is given.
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

public class InviteFriendUseCase extends UseCase {

    public static class InviteFriendReq extends GiftListRequest implements Serializable {
        /**
         * Passed to the server as given; it is not checked for null or empty before the call.
         */
        public String friendId;

        public InviteFriendReq(String friendId) {
            this.friendId = friendId;
        }
    }

    @Override
    public SafeSubscriber buildSubscriber(GiftListRequest req, UseCaseCallback callback) {
        return createObserver((InviteFriendReq) req, (InviteFriendUseCase.Callback) callback);
    }

    @Override
    public Observable buildObservable(GiftListRequest req, UseCaseCallback callback) {
        return inviteFriend((InviteFriendReq)req, (InviteFriendUseCase.Callback) callback);
    }


    public interface Callback extends UseCaseCallback {

        void onSuccess(BaseBean<Integer> data);

        void onError(Throwable e);
    }

    /**
     * The API's observable is returned unchanged, with no mapping or error recovery, so a failed
     * call reaches createObserver's onSafeError.
     */
    public Observable<BaseBean<Integer>> inviteFriend(InviteFriendReq req, final Callback callback) {
        return ApiProvider.getInstance().create(PkApi.class).inviteFriend(req.friendId);
    }

    public SafeSubscriber<BaseBean<Integer>> createObserver(final InviteFriendReq req, final InviteFriendUseCase.Callback callback) {
        return new SafeSubscriber<BaseBean<Integer>>() {

            @Override
            public void onSafeNext(BaseBean<Integer> d) {
                super.onSafeNext(d);
                // With no callback, the result only reaches SafeSubscriber's own handling.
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
