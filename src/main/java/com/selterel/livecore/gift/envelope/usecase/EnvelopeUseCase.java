package com.selterel.livecore.gift.envelope.usecase;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selterel.livearch.api.ApiProvider;
import com.selterel.livearch.rx.SafeSubscriber;
import com.selterel.livearch.usecase.GiftListRequest;
import com.selterel.livearch.usecase.UseCase;
import com.selterel.livearch.usecase.UseCaseCallback;
import com.selterel.tga.data.DataCacheManager;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Opens a money envelope of a room as the signed-in user. The answer {"code":0,"data":{"status",
 * "amount"}} gives status 0 with the amount won, or another status (already opened, none left);
 * a failed request or a code other than 0 is an error.
 */
public class EnvelopeUseCase extends UseCase {

    interface EnvelopeApi {
        @FormUrlEncoded
        @POST("envelope/open")
        Observable<String> open(@Field("envelopeId") int envelopeId, @Field("roomId") String roomId,
                                @Field("token") String token);
    }

    public static class EnvelopeRequest extends GiftListRequest {
        final int envelopeId;
        final String roomId;

        public EnvelopeRequest(int envelopeId, String roomId) {
            this.envelopeId = envelopeId;
            this.roomId = roomId;
        }
    }

    public interface EnvelopeUseCaseCallback extends UseCaseCallback {
        void onEnvelopeResult(int status, double amount);

        void onError();
    }

    @Override
    public Observable buildObservable(GiftListRequest request, UseCaseCallback callback) {
        EnvelopeRequest req = (EnvelopeRequest) request;
        return ApiProvider.getInstance().create(EnvelopeApi.class)
                .open(req.envelopeId, req.roomId, DataCacheManager.getInstance().getAccountCache().getToken())
                .map(new Function<String, JsonObject>() {
                    @Override
                    public JsonObject apply(String body) {
                        JsonObject root = JsonParser.parseString(body).getAsJsonObject();
                        if (root.get("code").getAsInt() != 0) {
                            throw new IllegalStateException("envelope " + root.get("code"));
                        }
                        return root.getAsJsonObject("data");
                    }
                });
    }

    @Override
    public SafeSubscriber buildSubscriber(GiftListRequest request, final UseCaseCallback callback) {
        final EnvelopeUseCaseCallback cb = (EnvelopeUseCaseCallback) callback;
        return new SafeSubscriber<JsonObject>() {
            @Override
            public void onSafeNext(JsonObject data) {
                cb.onEnvelopeResult(data.get("status").getAsInt(), data.get("amount").getAsDouble());
            }

            @Override
            public void onSafeError(Throwable throwable) {
                cb.onError();
            }
        };
    }
}
