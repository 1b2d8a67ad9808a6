package com.selterel.answerroom.usecase;

import com.selterel.livearch.api.ApiProvider;
import com.selterel.livearch.rx.SafeSubscriber;
import com.selterel.livearch.usecase.GiftListRequest;
import com.selterel.livearch.usecase.UseCase;
import com.selterel.livearch.usecase.UseCaseCallback;
import com.selterel.livenet.bean.BaseBean;
import com.selterel.tga.data.DataCacheManager;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The signed-in user follows the room's host; running while the request is out.
 */
public class FollowUseCase extends UseCase {

    private boolean running;

    interface FollowApi {
        @FormUrlEncoded
        @POST("answer/relation/follow")
        Observable<BaseBean<Object>> follow(@Field("anchorId") int anchorId, @Field("roomId") int roomId,
                                            @Field("token") String token);
    }

    public boolean isRunning() {
        return running;
    }

    @Override
    public Observable buildObservable(GiftListRequest request, UseCaseCallback callback) {
        Params params = (Params) request;
        running = true;
        return ApiProvider.getInstance().create(FollowApi.class).follow(params.anchorId, params.roomId,
                DataCacheManager.getInstance().getAccountCache().getToken());
    }

    @Override
    public SafeSubscriber buildSubscriber(GiftListRequest request, final UseCaseCallback callback) {
        return new SafeSubscriber<BaseBean<Object>>() {
            @Override
            public void onSafeNext(BaseBean<Object> bean) {
                running = false;
                if (bean.getCode() == 0) {
                    ((Callback) callback).onFollowSuccess(0, bean.getCode());
                } else {
                    ((Callback) callback).onFollowError(bean.getMessage(), bean.getCode());
                }
            }

            @Override
            public void onSafeError(Throwable throwable) {
                running = false;
                ((Callback) callback).onFollowError(String.valueOf(throwable.getMessage()), -1);
            }
        };
    }

    @Override
    public void cancel() {
        super.cancel();
        running = false;
    }

    public static class Params extends GiftListRequest {
        final int anchorId;
        final int roomId;

        public Params(int anchorId, int roomId) {
            this.anchorId = anchorId;
            this.roomId = roomId;
        }
    }

    public interface Callback extends UseCaseCallback {
        void onFollowSuccess(int apiCode, int remoCode);

        void onFollowError(String errorMsg, int errorCode);
    }
}
