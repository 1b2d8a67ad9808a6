package com.selterel.comvideo.data.usecase;

import com.selterel.comvideo.data.usecase.req.ReportNumWatchReq;
import com.selterel.livearch.api.ApiProvider;
import com.selterel.livearch.rx.SafeSubscriber;
import com.selterel.livearch.usecase.GiftListRequest;
import com.selterel.livearch.usecase.UseCase;
import com.selterel.livearch.usecase.UseCaseCallback;

import io.reactivex.Observable;

/**
 * Counts one view of a replay; nobody waits for the answer.
 */
public class ReportNumberWatchUseCase extends UseCase {

    @Override
    public Observable buildObservable(GiftListRequest request, UseCaseCallback callback) {
        return ApiProvider.getInstance().create(ReplayApi.class).watch(((ReportNumWatchReq) request).getVideoId());
    }

    @Override
    public SafeSubscriber buildSubscriber(GiftListRequest request, UseCaseCallback callback) {
        return new SafeSubscriber<String>();
    }
}
