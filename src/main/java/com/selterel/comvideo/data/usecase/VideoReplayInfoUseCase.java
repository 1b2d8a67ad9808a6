package com.selterel.comvideo.data.usecase;

import com.selterel.comvideo.data.usecase.callback.VideoReplayCallback;
import com.selterel.comvideo.data.usecase.req.VideoReplayInfoReq;
import com.selterel.livearch.api.ApiProvider;
import com.selterel.livearch.rx.SafeSubscriber;
import com.selterel.livearch.usecase.GiftListRequest;
import com.selterel.livearch.usecase.UseCase;
import com.selterel.livearch.usecase.UseCaseCallback;
import com.selterel.livenet.bean.comvideo.VideoReplayInfoBean;

import io.reactivex.Observable;

/**
 * Loads one replay's details (where it plays from, its room and host) by video id.
 */
public class VideoReplayInfoUseCase extends UseCase {

    @Override
    public Observable buildObservable(GiftListRequest request, UseCaseCallback callback) {
        return ApiProvider.getInstance().create(ReplayApi.class)
                .info(((VideoReplayInfoReq) request).getVideoId())
                .map(body -> ReplayApi.Answer.data(body, VideoReplayInfoBean.class));
    }

    @Override
    public SafeSubscriber buildSubscriber(GiftListRequest request, UseCaseCallback callback) {
        final VideoReplayCallback cb = (VideoReplayCallback) callback;
        return new SafeSubscriber<VideoReplayInfoBean>() {
            @Override
            public void onSafeNext(VideoReplayInfoBean bean) {
                cb.onGetReplayInfo(bean);
            }

            @Override
            public void onSafeError(Throwable throwable) {
                cb.onGerReplayError(throwable);
            }
        };
    }

    public void dispose() {
        cancel();
    }
}
