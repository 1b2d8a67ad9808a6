package com.selterel.comvideo.data.usecase;

import com.selterel.comvideo.data.usecase.callback.ChatSourceCallback;
import com.selterel.comvideo.data.usecase.req.GetChatSourceReq;
import com.selterel.livearch.api.ApiProvider;
import com.selterel.livearch.rx.SafeSubscriber;
import com.selterel.livearch.usecase.GiftListRequest;
import com.selterel.livearch.usecase.UseCase;
import com.selterel.livearch.usecase.UseCaseCallback;
import com.selterel.livenet.bean.comvideo.ChatSourceBean;

import io.reactivex.Observable;

/**
 * Asks where a room's chat server is (its type, group, domain and port).
 */
public class ChatSourceUseCase extends UseCase {

    @Override
    public Observable buildObservable(GiftListRequest request, UseCaseCallback callback) {
        return ApiProvider.getInstance().create(ReplayApi.class)
                .chatSource(((GetChatSourceReq) request).getRoomId())
                .map(body -> ReplayApi.Answer.data(body, ChatSourceBean.class));
    }

    @Override
    public SafeSubscriber buildSubscriber(GiftListRequest request, UseCaseCallback callback) {
        final ChatSourceCallback cb = (ChatSourceCallback) callback;
        return new SafeSubscriber<ChatSourceBean>() {
            @Override
            public void onSafeNext(ChatSourceBean bean) {
                cb.onGetChatSourceSuccess(bean);
            }

            @Override
            public void onSafeError(Throwable throwable) {
                cb.onGetChatSourceFail(throwable);
            }
        };
    }

    public void dispose() {
        cancel();
    }
}
