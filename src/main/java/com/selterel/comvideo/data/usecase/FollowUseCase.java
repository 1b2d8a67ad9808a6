package com.selterel.comvideo.data.usecase;

import com.google.gson.Gson;
import com.selterel.livearch.api.ApiProvider;
import com.selterel.livearch.rx.SafeSubscriber;
import com.selterel.livearch.usecase.GiftListRequest;
import com.selterel.livearch.usecase.UseCase;
import com.selterel.livearch.usecase.UseCaseCallback;
import com.selterel.tga.data.DataCacheManager;
import com.selterel.livenet.bean.comvideo.FollowResult;

import io.reactivex.Observable;

/**
 * Follows a replay's host; the answer's code (FollowResult) says followed (0), already followed
 * (2) or why not.
 */
public class FollowUseCase extends UseCase {

    public static class Builder extends GiftListRequest {
        private int userId;

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }
    }

    public interface FollowCallback extends UseCaseCallback {
        void onSuccess(FollowResult result);

        void onError();
    }

    @Override
    public Observable buildObservable(GiftListRequest request, UseCaseCallback callback) {
        return ApiProvider.getInstance().create(ReplayApi.class)
                .follow(((Builder) request).getUserId(), DataCacheManager.getInstance().getAccountCache().getToken())
                .map(body -> new Gson().fromJson(body, FollowResult.class));
    }

    @Override
    public SafeSubscriber buildSubscriber(GiftListRequest request, UseCaseCallback callback) {
        final FollowCallback cb = (FollowCallback) callback;
        return new SafeSubscriber<FollowResult>() {
            @Override
            public void onSafeNext(FollowResult result) {
                cb.onSuccess(result);
            }

            @Override
            public void onSafeError(Throwable throwable) {
                cb.onError();
            }
        };
    }
}
