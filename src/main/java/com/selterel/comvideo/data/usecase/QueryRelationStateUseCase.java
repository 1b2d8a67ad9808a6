package com.selterel.comvideo.data.usecase;

import com.selterel.livearch.api.ApiProvider;
import com.selterel.livearch.rx.SafeSubscriber;
import com.selterel.livearch.usecase.GiftListRequest;
import com.selterel.livearch.usecase.UseCase;
import com.selterel.livearch.usecase.UseCaseCallback;
import com.selterel.tga.data.DataCacheManager;
import com.selterel.livenet.bean.comvideo.RelationState;

import io.reactivex.Observable;

/**
 * Whether the signed-in user follows a replay's host. A failed query answers nothing.
 */
public class QueryRelationStateUseCase extends UseCase {

    public static class Builder extends GiftListRequest {
        private int userId;

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }
    }

    public interface RelationStateCallback extends UseCaseCallback {
        void onState(RelationState state);
    }

    @Override
    public Observable buildObservable(GiftListRequest request, UseCaseCallback callback) {
        return ApiProvider.getInstance().create(ReplayApi.class)
                .relation(((Builder) request).getUserId(), DataCacheManager.getInstance().getAccountCache().getToken())
                .map(body -> ReplayApi.Answer.data(body, RelationState.class));
    }

    @Override
    public SafeSubscriber buildSubscriber(GiftListRequest request, UseCaseCallback callback) {
        final RelationStateCallback cb = (RelationStateCallback) callback;
        return new SafeSubscriber<RelationState>() {
            @Override
            public void onSafeNext(RelationState state) {
                cb.onState(state);
            }
        };
    }
}
