package com.selterel.livecore.domain.usecase.room;

import com.selterel.livearch.api.ApiProvider;
import com.selterel.livearch.rx.SafeSubscriber;
import com.selterel.livearch.usecase.GiftListRequest;
import com.selterel.livearch.usecase.UseCase;
import com.selterel.livearch.usecase.UseCaseCallback;
import com.selterel.livecore.domain.usecase.callback.RoomStatusCallback;
import com.selterel.livecore.domain.usecase.req.RoomRequest;
import com.selterel.livenet.bean.BaseBean;
import com.selterel.livenet.bean.RoomStatusBean;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Loads the state of a room. The callback hears only of a successful answer (code 0 with data);
 * failures are dropped.
 */
public class RoomStatusUseCase extends UseCase {

    interface RoomStatusApi {
        @GET("room/status")
        Observable<BaseBean<RoomStatusBean>> getRoomStatus(@Query("roomId") int roomId);
    }

    @Override
    public Observable buildObservable(GiftListRequest request, UseCaseCallback callback) {
        return ApiProvider.getInstance().create(RoomStatusApi.class)
                .getRoomStatus(((RoomRequest) request).roomId)
                .map(new Function<BaseBean<RoomStatusBean>, RoomStatusBean>() {
                    @Override
                    public RoomStatusBean apply(BaseBean<RoomStatusBean> bean) {
                        if (bean.getCode() != 0 || bean.getData() == null) {
                            throw new IllegalStateException("room status " + bean.getCode());
                        }
                        return bean.getData();
                    }
                });
    }

    @Override
    public SafeSubscriber buildSubscriber(GiftListRequest request, final UseCaseCallback callback) {
        return new SafeSubscriber<RoomStatusBean>() {
            @Override
            public void onSafeNext(RoomStatusBean roomStatus) {
                if (callback != null) {
                    ((RoomStatusCallback) callback).onSuccess(roomStatus);
                }
            }
        };
    }
}
