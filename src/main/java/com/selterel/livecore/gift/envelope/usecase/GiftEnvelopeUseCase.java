package com.selterel.livecore.gift.envelope.usecase;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selterel.livearch.api.ApiProvider;
import com.selterel.livearch.rx.SafeSubscriber;
import com.selterel.livearch.usecase.GiftListRequest;
import com.selterel.livearch.usecase.UseCase;
import com.selterel.livearch.usecase.UseCaseCallback;
import com.selterel.livenet.bean.gift.GiftEnvelopeBean;
import com.selterel.tga.data.DataCacheManager;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Draws a gift envelope of a room as the signed-in user. The answer {"code":0,"data":{result,
 * content, user}} gives result 0 with the gifts won, or a code (none left, expired, already
 * drawn); a failed request or a code other than 0 is an error.
 */
public class GiftEnvelopeUseCase extends UseCase {

    interface GiftEnvelopeApi {
        @FormUrlEncoded
        @POST("envelope/draw")
        Observable<String> draw(@Field("envelopeId") int envelopeId, @Field("token") String token);
    }

    public static class DrawRequest extends GiftListRequest {
        final int redEnvelopeId;

        public DrawRequest(int redEnvelopeId) {
            this.redEnvelopeId = redEnvelopeId;
        }
    }

    public interface DrawCallback extends UseCaseCallback {
        void onSuccess(GiftEnvelopeBean giftEnvelopeBean);

        void onError();
    }

    @Override
    public Observable buildObservable(GiftListRequest request, UseCaseCallback callback) {
        DrawRequest req = (DrawRequest) request;
        return ApiProvider.getInstance().create(GiftEnvelopeApi.class)
                .draw(req.redEnvelopeId, DataCacheManager.getInstance().getAccountCache().getToken())
                .map(new Function<String, GiftEnvelopeBean>() {
                    @Override
                    public GiftEnvelopeBean apply(String body) {
                        JsonObject root = JsonParser.parseString(body).getAsJsonObject();
                        if (root.get("code").getAsInt() != 0) {
                            throw new IllegalStateException("gift envelope " + root.get("code"));
                        }
                        return new Gson().fromJson(root.get("data"), GiftEnvelopeBean.class);
                    }
                });
    }

    @Override
    public SafeSubscriber buildSubscriber(GiftListRequest request, final UseCaseCallback callback) {
        final DrawCallback cb = (DrawCallback) callback;
        return new SafeSubscriber<GiftEnvelopeBean>() {
            @Override
            public void onSafeNext(GiftEnvelopeBean bean) {
                cb.onSuccess(bean);
            }

            @Override
            public void onSafeError(Throwable throwable) {
                cb.onError();
            }
        };
    }
}
