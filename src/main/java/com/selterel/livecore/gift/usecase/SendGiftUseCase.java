package com.selterel.livecore.gift.usecase;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selterel.livearch.api.ApiProvider;
import com.selterel.livearch.rx.SafeSubscriber;
import com.selterel.livearch.usecase.GiftListRequest;
import com.selterel.livearch.usecase.UseCase;
import com.selterel.livearch.usecase.UseCaseCallback;
import com.selterel.livecore.domain.usecase.callback.GiftSendCallback;
import com.selterel.livecore.domain.usecase.req.SendGiftReq;
import com.selterel.livecore.gift.model.SendException;
import com.selterel.livenet.bean.SendResult;
import com.selterel.tga.data.DataCacheManager;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Sends a gift (the item named by itemType, number times) into a room as the signed-in user. The
 * answer {"code":0,"data":SendResult} reports the combo as a status, then the result; a code other
 * than 0 fails with that code and message.
 */
public class SendGiftUseCase extends UseCase {

    interface SendApi {
        @FormUrlEncoded
        @POST("item/send")
        Observable<String> send(@Field("roomId") String roomId, @Field("itemType") String itemType,
                                @Field("number") int number, @Field("sendAll") boolean sendAll,
                                @Field("targetUid") String targetUid, @Field("token") String token);
    }

    @Override
    public Observable buildObservable(GiftListRequest request, UseCaseCallback callback) {
        final SendGiftReq req = (SendGiftReq) request;
        String target = req.getTargetUser() != null ? req.getTargetUser().getTargetUserId() : null;
        return ApiProvider.getInstance().create(SendApi.class)
                .send(req.getRoomId(), req.getItemType(), req.getNumber(), req.getSendAll(), target,
                        DataCacheManager.getInstance().getAccountCache().getToken())
                .map(new Function<String, SendResult>() {
                    @Override
                    public SendResult apply(String body) throws Exception {
                        JsonObject root = JsonParser.parseString(body).getAsJsonObject();
                        int code = root.get("code").getAsInt();
                        if (code != 0) {
                            JsonElement msg = root.get("message");
                            SendException e = new SendException(code, msg == null ? "" : msg.getAsString());
                            e.setUpgradeGift(req.isUpgradeGift());
                            throw e;
                        }
                        return new Gson().fromJson(root.get("data"), SendResult.class);
                    }
                });
    }

    @Override
    public SafeSubscriber buildSubscriber(final GiftListRequest request, final UseCaseCallback callback) {
        final SendGiftReq req = (SendGiftReq) request;
        final GiftSendCallback cb = (GiftSendCallback) callback;
        return new SafeSubscriber<SendResult>() {
            @Override
            public void onSafeNext(SendResult result) {
                if (result.getProfiles() != null) {
                    cb.onStatus(result.getProfiles().getRealCombo());
                }
                cb.onSuccess(req, result);
            }

            @Override
            public void onSafeError(Throwable throwable) {
                SendException e;
                if (throwable instanceof SendException) {
                    e = (SendException) throwable;
                } else {
                    e = new SendException(4, String.valueOf(throwable.getMessage()));
                    e.setUpgradeGift(req.isUpgradeGift());
                }
                cb.onFailure(e);
            }
        };
    }
}
