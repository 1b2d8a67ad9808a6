package com.selterel.livecore.gift.envelope.usecase;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selterel.livearch.api.ApiProvider;
import com.selterel.livearch.rx.SafeSubscriber;
import com.selterel.livearch.usecase.GiftListRequest;
import com.selterel.livearch.usecase.UseCase;
import com.selterel.livearch.usecase.UseCaseCallback;
import com.selterel.livenet.bean.gift.DrawEnvelopeDetailBean;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Loads who drew what from a gift envelope, with its sender: {"code":0,"data":{redEnvelopeId,
 * result, content: [winners], user}}; a failed request or a code other than 0 is an error.
 */
public class EnvelopeDetailUseCase extends UseCase {

    interface DetailApi {
        @GET("envelope/detail")
        Observable<String> detail(@Query("envelopeId") int envelopeId);
    }

    public static class DetailRequest extends GiftListRequest {
        final int redEnvelopeId;

        public DetailRequest(int redEnvelopeId) {
            this.redEnvelopeId = redEnvelopeId;
        }
    }

    public interface DetailCallback extends UseCaseCallback {
        void onSuccess(DrawEnvelopeDetailBean detail);

        void onError();
    }

    @Override
    public Observable buildObservable(GiftListRequest request, UseCaseCallback callback) {
        return ApiProvider.getInstance().create(DetailApi.class)
                .detail(((DetailRequest) request).redEnvelopeId)
                .map(new Function<String, DrawEnvelopeDetailBean>() {
                    @Override
                    public DrawEnvelopeDetailBean apply(String body) {
                        JsonObject root = JsonParser.parseString(body).getAsJsonObject();
                        if (root.get("code").getAsInt() != 0) {
                            throw new IllegalStateException("envelope detail " + root.get("code"));
                        }
                        return new Gson().fromJson(root.get("data"), DrawEnvelopeDetailBean.class);
                    }
                });
    }

    @Override
    public SafeSubscriber buildSubscriber(GiftListRequest request, final UseCaseCallback callback) {
        final DetailCallback cb = (DetailCallback) callback;
        return new SafeSubscriber<DrawEnvelopeDetailBean>() {
            @Override
            public void onSafeNext(DrawEnvelopeDetailBean detail) {
                cb.onSuccess(detail);
            }

            @Override
            public void onSafeError(Throwable throwable) {
                cb.onError();
            }
        };
    }
}
