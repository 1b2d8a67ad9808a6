package com.selterel.livecore.domain.usecase.chat;

import com.selterel.livearch.api.ApiProvider;
import com.selterel.livearch.usecase.GiftListRequest;
import com.selterel.livearch.usecase.UseCaseCallback;
import com.selterel.livecore.domain.usecase.req.SendMessageRequest;
import com.selterel.livenet.bean.SendResult;
import com.selterel.tga.data.DataCacheManager;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Sends a room bullet (the chat input's paid line of the "appbs" item) into a room as the signed-in
 * user; the room hears it as an "appbs" gift with its line, which flies over the room. A code other
 * than 0 (too little money, muted, blocked, not signed in) fails with that code, as a world bullet's does.
 */
public class SendDanmuUseCase extends SendBulletUseCase {

    interface ChatSendApi {
        @FormUrlEncoded
        @POST("item/paydanmu")
        Observable<String> send(@Field("roomId") String roomId, @Field("itemName") String itemName,
                                @Field("content") String content, @Field("token") String token);
    }

    @Override
    public Observable buildObservable(GiftListRequest request, UseCaseCallback callback) {
        SendMessageRequest req = (SendMessageRequest) request;
        return ApiProvider.getInstance().create(ChatSendApi.class)
                .send(req.getRoomId(), "appbs", req.getMsg(), DataCacheManager.getInstance().getAccountCache().getToken())
                .map(new Function<String, SendResult>() {
                    @Override
                    public SendResult apply(String body) throws Exception {
                        return SendCardUseCase.parseResult(body);
                    }
                });
    }
}
