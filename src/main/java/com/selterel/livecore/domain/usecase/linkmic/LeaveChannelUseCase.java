package com.selterel.livecore.domain.usecase.linkmic;

import com.selterel.livearch.api.ApiProvider;
import com.selterel.livearch.rx.SafeSubscriber;
import com.selterel.livearch.usecase.GiftListRequest;
import com.selterel.livearch.usecase.UseCase;
import com.selterel.livearch.usecase.UseCaseCallback;
import com.selterel.livecore.domain.usecase.req.InviteRequest;
import com.selterel.tga.data.DataCacheManager;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The user leaves the link mic (request params: {@link #KEY_INVITE_ID}); the answer is not read.
 */
public class LeaveChannelUseCase extends UseCase {

    public static final String KEY_INVITE_ID = "inviteId";

    interface Api {
        @FormUrlEncoded
        @POST("facetime/leave")
        Observable<String> send(@Field("roomId") int roomId, @Field("inviteId") Object inviteId,
                                @Field("token") String token);
    }

    @Override
    public Observable buildObservable(GiftListRequest request, UseCaseCallback callback) {
        InviteRequest req = (InviteRequest) request;
        return ApiProvider.getInstance().create(Api.class)
                .send(req.getRoomId(), req.getParams().get(KEY_INVITE_ID), DataCacheManager.getInstance().getAccountCache().getToken());
    }

    @Override
    public SafeSubscriber buildSubscriber(GiftListRequest request, UseCaseCallback callback) {
        return new SafeSubscriber<String>() {
            @Override
            public void onSafeError(Throwable throwable) {
                throwable.printStackTrace();
            }
        };
    }
}
