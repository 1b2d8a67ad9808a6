package com.selterel.answerroom.usecase;

import com.selterel.livearch.api.ApiProvider;
import com.selterel.livearch.rx.SafeSubscriber;
import com.selterel.livearch.usecase.GiftListRequest;
import com.selterel.livearch.usecase.UseCase;
import com.selterel.livearch.usecase.UseCaseCallback;
import com.selterel.livenet.bean.BaseBean;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Whether user uid follows the room's host anchorId.
 */
public class FollowStateUseCase extends UseCase {

    interface FollowStateApi {
        @GET("answer/relation/state")
        Observable<BaseBean<Boolean>> state(@Query("uid") int uid, @Query("anchorId") int anchorId);
    }

    @Override
    public Observable buildObservable(GiftListRequest request, UseCaseCallback callback) {
        Params params = (Params) request;
        return ApiProvider.getInstance().create(FollowStateApi.class).state(params.uid, params.anchorId);
    }

    @Override
    public SafeSubscriber buildSubscriber(GiftListRequest request, final UseCaseCallback callback) {
        return new SafeSubscriber<BaseBean<Boolean>>() {
            @Override
            public void onSafeNext(BaseBean<Boolean> bean) {
                if (bean.getCode() != 0) {
                    ((Callback) callback).onError(new IllegalStateException(bean.getMessage()));
                } else {
                    ((Callback) callback).onFollowState(Boolean.TRUE.equals(bean.getData()));
                }
            }

            @Override
            public void onSafeError(Throwable throwable) {
                ((Callback) callback).onError(throwable);
            }
        };
    }

    public static class Params extends GiftListRequest {
        final int uid;
        final int anchorId;

        public Params(int uid, int anchorId) {
            this.uid = uid;
            this.anchorId = anchorId;
        }
    }

    public interface Callback extends UseCaseCallback {
        void onFollowState(boolean isFollow);

        void onError(Throwable t);
    }
}
