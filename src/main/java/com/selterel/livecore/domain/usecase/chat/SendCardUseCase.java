package com.selterel.livecore.domain.usecase.chat;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selterel.livearch.api.ApiProvider;
import com.selterel.livearch.rx.SafeSubscriber;
import com.selterel.livearch.usecase.GiftListRequest;
import com.selterel.livearch.usecase.UseCase;
import com.selterel.livearch.usecase.UseCaseCallback;
import com.selterel.livecore.gift.model.SendException;
import com.selterel.livenet.bean.SendResult;
import com.selterel.tga.data.DataCacheManager;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Sends a horn line into a room: a horn card pays for it while the user holds one, else coins.
 */
public class SendCardUseCase extends UseCase {

    public static class SendCardRequest extends GiftListRequest {
        final int roomId;
        final String msg;

        public SendCardRequest(int roomId, String msg) {
            this.roomId = roomId;
            this.msg = msg;
        }
    }

    public interface SendCardCallback extends UseCaseCallback {
        void onSuccess(SendResult result);

        void onFailed(SendException e);
    }

    interface HornApi {
        @FormUrlEncoded
        @POST("horn/send")
        Observable<String> send(@Field("roomId") int roomId, @Field("content") String content,
                                @Field("token") String token);
    }

    /** Code 0 gives the result with the server's message; any other code fails with it. */
    static SendResult parseResult(String body) throws SendException {
        JsonObject root = JsonParser.parseString(body).getAsJsonObject();
        int code = root.get("code").getAsInt();
        JsonElement msg = root.get("message");
        if (code != 0) {
            throw new SendException(code, msg == null || msg.isJsonNull() ? "" : msg.getAsString());
        }
        SendResult result = new SendResult();
        result.setMessage(msg == null || msg.isJsonNull() ? null : msg.getAsString());
        return result;
    }

    @Override
    public Observable buildObservable(GiftListRequest request, UseCaseCallback callback) {
        SendCardRequest req = (SendCardRequest) request;
        return ApiProvider.getInstance().create(HornApi.class)
                .send(req.roomId, req.msg, DataCacheManager.getInstance().getAccountCache().getToken())
                .map(new Function<String, SendResult>() {
                    @Override
                    public SendResult apply(String body) throws Exception {
                        return parseResult(body);
                    }
                });
    }

    @Override
    public SafeSubscriber buildSubscriber(GiftListRequest request, final UseCaseCallback callback) {
        final SendCardCallback cb = (SendCardCallback) callback;
        return new SafeSubscriber<SendResult>() {
            @Override
            public void onSafeNext(SendResult result) {
                cb.onSuccess(result);
            }

            @Override
            public void onSafeError(Throwable throwable) {
                cb.onFailed(throwable instanceof SendException ? (SendException) throwable
                        : new SendException(4, String.valueOf(throwable.getMessage())));
            }
        };
    }
}
