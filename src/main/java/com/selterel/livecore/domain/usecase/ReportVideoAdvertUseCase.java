package com.selterel.livecore.domain.usecase;

import com.selterel.livearch.api.ApiProvider;
import com.selterel.livearch.rx.SafeSubscriber;
import com.selterel.livearch.usecase.GiftListRequest;
import com.selterel.livearch.usecase.UseCase;
import com.selterel.livearch.usecase.UseCaseCallback;
import com.selterel.livecore.domain.usecase.req.ReportVideoAdvertReq;

import io.reactivex.Observable;
import okhttp3.ResponseBody;
import retrofit2.http.GET;
import retrofit2.http.Url;

/**
 * Tells the advertiser's monitor that a video advert was shown: a GET of the advert's monitor
 * address (ReportVideoAdvertReq.url). The answer is not read.
 */
public class ReportVideoAdvertUseCase extends UseCase {

    interface MonitorApi {
        @GET
        Observable<ResponseBody> report(@Url String url);
    }

    @Override
    public Observable buildObservable(GiftListRequest request, UseCaseCallback callback) {
        return ApiProvider.getInstance().create(MonitorApi.class).report(((ReportVideoAdvertReq) request).getUrl());
    }

    @Override
    public SafeSubscriber buildSubscriber(GiftListRequest request, UseCaseCallback callback) {
        return new SafeSubscriber<ResponseBody>() {
            @Override
            public void onSafeNext(ResponseBody body) {
                body.close();
            }
        };
    }
}
