package com.selterel.livecore.domain.usecase;

import com.selterel.livearch.api.ApiProvider;
import com.selterel.livearch.rx.SafeSubscriber;
import com.selterel.livearch.usecase.GiftListRequest;
import com.selterel.livearch.usecase.UseCase;
import com.selterel.livearch.usecase.UseCaseCallback;
import com.selterel.livenet.bean.WsAddBean;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Asks the server which chat address serves a room. The callback gets the address, or null when
 * it could not be had.
 */
public class ConnectUseCase extends UseCase {

    interface ChatAddressApi {
        @GET("api/chat/address")
        Observable<WsAddBean> getChatAddress(@Query("roomId") int roomId);
    }

    public static class ConnectParams extends GiftListRequest {
        final int roomId;

        public ConnectParams(int roomId) {
            this.roomId = roomId;
        }
    }

    public interface ConnectCallback extends UseCaseCallback {
        void onResult(WsAddBean wsAddBean);
    }

    @Override
    public Observable buildObservable(GiftListRequest request, UseCaseCallback callback) {
        return ApiProvider.getInstance().create(ChatAddressApi.class)
                .getChatAddress(((ConnectParams) request).roomId);
    }

    @Override
    public SafeSubscriber buildSubscriber(GiftListRequest request, final UseCaseCallback callback) {
        return new SafeSubscriber<WsAddBean>() {
            @Override
            public void onSafeNext(WsAddBean wsAddBean) {
                ((ConnectCallback) callback).onResult(wsAddBean);
            }

            @Override
            public void onSafeError(Throwable throwable) {
                ((ConnectCallback) callback).onResult(null);
            }
        };
    }
}
