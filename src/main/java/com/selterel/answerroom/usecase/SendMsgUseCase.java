package com.selterel.answerroom.usecase;

import com.selterel.basedomain.biz.sendmsg.SendMsgErrorCode;
import com.selterel.livearch.api.ApiProvider;
import com.selterel.livearch.rx.SafeSubscriber;
import com.selterel.livearch.usecase.GiftListRequest;
import com.selterel.livearch.usecase.UseCase;
import com.selterel.livearch.usecase.UseCaseCallback;
import com.selterel.livecore.domain.usecase.req.InviteRequest;
import com.selterel.livenet.bean.BaseBean;
import com.selterel.livenet.bean.SendMsgData;
import com.selterel.tga.data.DataCacheManager;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Sends a chat line (params "content") into the answer room as the signed-in user. The answer's code
 * tells the outcome: 0 sent, 401 not signed in, 403 blocked until removeBlock, else its
 * displayMessage is shown.
 */
public class SendMsgUseCase extends UseCase {

    interface SendMsgApi {
        @FormUrlEncoded
        @POST("answer/chat/send")
        Observable<BaseBean<SendMsgData>> send(@Field("roomId") int roomId, @Field("content") String content,
                                               @Field("token") String token);
    }

    @Override
    public Observable buildObservable(GiftListRequest request, UseCaseCallback callback) {
        InviteRequest req = (InviteRequest) request;
        return ApiProvider.getInstance().create(SendMsgApi.class).send(req.getRoomId(),
                String.valueOf(req.getParams().get("content")), DataCacheManager.getInstance().getAccountCache().getToken());
    }

    @Override
    public SafeSubscriber buildSubscriber(GiftListRequest request, final UseCaseCallback callback) {
        final Callback cb = (Callback) callback;
        return new SafeSubscriber<BaseBean<SendMsgData>>() {
            @Override
            public void onSafeNext(BaseBean<SendMsgData> bean) {
                if (bean.getCode() == 0) {
                    cb.onSendSuccess(bean.getData());
                } else if (bean.getCode() == 401) {
                    cb.onSendError(bean.getData(), SendMsgErrorCode.CODE_LOGIN, null);
                } else if (bean.getCode() == 403) {
                    cb.onSendError(bean.getData(), SendMsgErrorCode.CODE_BLOCK, null);
                } else {
                    cb.onSendError(bean.getData(), SendMsgErrorCode.CODE_DISPLAY_ERROR, null);
                }
            }

            @Override
            public void onSafeError(Throwable throwable) {
                cb.onSendError(null, SendMsgErrorCode.CODE_NETERROR, throwable);
            }
        };
    }

    public interface Callback extends UseCaseCallback {
        void onSendSuccess(SendMsgData data);

        void onSendError(SendMsgData data, SendMsgErrorCode code, Throwable e);
    }
}
