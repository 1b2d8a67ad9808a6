package com.selterel.pkroom.pk.usecase;

import com.selterel.livearch.api.ApiProvider;
import com.selterel.livearch.rx.SafeSubscriber;
import com.selterel.livearch.usecase.GiftListRequest;
import com.selterel.livearch.usecase.UseCase;
import com.selterel.livearch.usecase.UseCaseCallback;
import com.selterel.livenet.api.RoomApi;
import com.selterel.livenet.bean.RoomUserListBean;
import com.selterel.livenet.bean.RoomUserOnLineBean;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.io.Serializable;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Keeps a room's online-user list fresh by polling, and hands each poll result to
 * Callback.onSuccess.
 */
public class GetRoomUserListUseCase extends UseCase {

    public static class GetRoomUserListReq extends GiftListRequest implements Serializable {
        public int roomId;

        public GetRoomUserListReq(int roomId) {
            this.roomId = roomId;
        }
    }

    @Override
    public SafeSubscriber buildSubscriber(GiftListRequest req, UseCaseCallback callback) {
        // Both casts throw ClassCastException unless the request is a GetRoomUserListReq and the
        // callback implements this Callback. A null callback passes the cast.
        return createObserver((GetRoomUserListReq) req, (GetRoomUserListUseCase.Callback) callback);
    }

    @Override
    public Observable buildObservable(GiftListRequest req, UseCaseCallback callback) {
        return pollRoomUsers((GetRoomUserListReq) req, (GetRoomUserListUseCase.Callback) callback);
    }

    public interface Callback extends UseCaseCallback {

        void onSuccess(List<RoomUserOnLineBean> userList);

        void onError(Throwable e);

    }

    // Reloads the room's online users immediately and then every 60 seconds.
    public Observable<List<RoomUserOnLineBean>> pollRoomUsers(final GetRoomUserListReq req, final GetRoomUserListUseCase.Callback callback) {
        // The stream never completes by itself and keeps polling until disposed. Because flatMap
        // merges the requests, a reply slower than 60 seconds can overlap the next poll, and
        // results may arrive out of order. A failed fetch skips that poll; the next one comes as planned.
        return Observable.interval(0, 60, TimeUnit.SECONDS)
                .flatMap(new Function<Long, Observable<List<RoomUserOnLineBean>>>() {
                    @Override
                    public Observable<List<RoomUserOnLineBean>> apply(Long aLong) throws Exception {
                        return fetchRoomUsers(req).onErrorResumeNext(Observable.<List<RoomUserOnLineBean>>empty());
                    }
                });
    }

    public SafeSubscriber<List<RoomUserOnLineBean>> createObserver(final GetRoomUserListReq req, final GetRoomUserListUseCase.Callback callback) {
        return new SafeSubscriber<List<RoomUserOnLineBean>>() {

            @Override
            public void onSafeNext(List<RoomUserOnLineBean> d) {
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

    private Observable<List<RoomUserOnLineBean>> fetchRoomUsers(GetRoomUserListReq req) {
        return ApiProvider.getInstance().create(RoomApi.class).getRoomUserList(0, 100, req.roomId)
                .map(new Function<RoomUserListBean, List<RoomUserOnLineBean>>() {
                    @Override
                    public List<RoomUserOnLineBean> apply(RoomUserListBean listBean) throws Exception {
                        // If getData() returns null, RxJava's map raises a NullPointerException,
                        // which also skips that poll.
                        return listBean.getData();
                    }
                });
    }

}
