package com.selterel.comvideo.data.usecase;

import com.google.gson.Gson;
import com.selterel.comvideo.data.usecase.callback.ReportCallback;
import com.selterel.comvideo.data.usecase.req.ReportReq;
import com.selterel.livearch.api.ApiProvider;
import com.selterel.livearch.rx.SafeSubscriber;
import com.selterel.livearch.usecase.GiftListRequest;
import com.selterel.livearch.usecase.UseCase;
import com.selterel.livearch.usecase.UseCaseCallback;
import com.selterel.tga.data.DataCacheManager;
import com.selterel.livenet.bean.comvideo.ReportBean;

import io.reactivex.Observable;

/**
 * Reports a replay for a reason; the answer's own code (ReportBean) says whether it was taken or
 * the user must sign in first.
 */
public class ReportUseCase extends UseCase {

    @Override
    public Observable buildObservable(GiftListRequest request, UseCaseCallback callback) {
        ReportReq req = (ReportReq) request;
        return ApiProvider.getInstance().create(ReplayApi.class)
                .report(req.getVideoId(), req.getReason(), DataCacheManager.getInstance().getAccountCache().getToken())
                .map(body -> new Gson().fromJson(body, ReportBean.class));
    }

    @Override
    public SafeSubscriber buildSubscriber(GiftListRequest request, UseCaseCallback callback) {
        final ReportCallback cb = (ReportCallback) callback;
        return new SafeSubscriber<ReportBean>() {
            @Override
            public void onSafeNext(ReportBean bean) {
                cb.onReportSuc(bean);
            }

            @Override
            public void onSafeError(Throwable throwable) {
                cb.onReportError(throwable);
            }
        };
    }
}
