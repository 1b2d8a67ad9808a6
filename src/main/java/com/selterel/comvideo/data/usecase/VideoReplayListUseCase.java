package com.selterel.comvideo.data.usecase;

import com.selterel.comvideo.data.usecase.req.VideoReplayListReq;
import com.selterel.livearch.api.ApiProvider;
import com.selterel.livearch.rx.SafeSubscriber;
import com.selterel.livearch.usecase.GiftListRequest;
import com.selterel.livearch.usecase.UseCase;
import com.selterel.livearch.usecase.UseCaseCallback;
import com.selterel.livenet.bean.comvideo.VideoReplayListBean;

import io.reactivex.Observable;

/**
 * One page of a room's replays (the host's own view when isAnchor). NetLoopListPlay subscribes to
 * the stream itself, so no subscriber is made here.
 */
public class VideoReplayListUseCase extends UseCase {

    @Override
    public Observable<VideoReplayListBean> buildObservable(GiftListRequest request, UseCaseCallback callback) {
        VideoReplayListReq req = (VideoReplayListReq) request;
        return ApiProvider.getInstance().create(ReplayApi.class)
                .list(req.getRoomId(), req.getGameId(), req.getPageIndex(), req.getPageSize(), req.isAnchor())
                .map(body -> ReplayApi.Answer.data(body, VideoReplayListBean.class));
    }

    @Override
    public SafeSubscriber buildSubscriber(GiftListRequest request, UseCaseCallback callback) {
        return null;
    }
}
