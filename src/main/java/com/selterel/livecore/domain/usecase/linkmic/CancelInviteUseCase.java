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
import retrofit2.http.Path;

/**
 * The user withdraws from the host's link-mic invitation before the call starts (request params: "inviteId"); the answer is not read.
 */
public class CancelInviteUseCase extends UseCase {

    public static final String KEY_INVITE_ID = "inviteId";

    interface Api {
        @FormUrlEncoded
        @POST("facetime/{action}")
        Observable<String> send(@Path("action") String action, @Field("roomId") int roomId, @Field("inviteId") Object inviteId,
                                @Field("token") String token);
    }

    /** The link-mic action this use case posts. */
    protected String action() {
        return "cancel";
    }

    /** Sends at once (the cancel is the last word of a leaving user). */
    public void executeNow(InviteRequest request, UseCaseCallback callback) {
        execute(request, callback);
    }

    @Override
    public Observable buildObservable(GiftListRequest request, UseCaseCallback callback) {
        InviteRequest req = (InviteRequest) request;
        return ApiProvider.getInstance().create(Api.class)
                .send(action(), req.getRoomId(), req.getParams().get(KEY_INVITE_ID), DataCacheManager.getInstance().getAccountCache().getToken());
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
