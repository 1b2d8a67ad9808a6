package com.selterel.livecore.domain.usecase.linkmic;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selterel.livearch.api.ApiProvider;
import com.selterel.livearch.rx.SafeSubscriber;
import com.selterel.livearch.usecase.GiftListRequest;
import com.selterel.livearch.usecase.UseCase;
import com.selterel.livearch.usecase.UseCaseCallback;
import com.selterel.livecore.domain.usecase.req.InviteRequest;
import com.selterel.livenet.bean.InteractChannel;
import com.selterel.tga.data.DataCacheManager;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The user accepts the host's link-mic invitation (request params: {@link #KEY_INVITE_ID}); the
 * server answers the call's channel. A code other than 0 fails with its message.
 */
public class InviteUseCase extends UseCase {

    public static final String KEY_INVITE_ID = "inviteId";

    public interface InviteCallback extends UseCaseCallback {
        void onSuccess(InteractChannel channelInfo);

        void onFailure(Throwable throwable);
    }

    interface AcceptApi {
        @FormUrlEncoded
        @POST("facetime/accept")
        Observable<String> accept(@Field("roomId") int roomId, @Field("inviteId") Object inviteId,
                                  @Field("token") String token);
    }

    @Override
    public Observable buildObservable(GiftListRequest request, UseCaseCallback callback) {
        InviteRequest req = (InviteRequest) request;
        return ApiProvider.getInstance().create(AcceptApi.class)
                .accept(req.getRoomId(), req.getParams().get(KEY_INVITE_ID), DataCacheManager.getInstance().getAccountCache().getToken())
                .map(new Function<String, InteractChannel>() {
                    @Override
                    public InteractChannel apply(String body) throws Exception {
                        JsonObject root = JsonParser.parseString(body).getAsJsonObject();
                        if (root.get("code").getAsInt() != 0) {
                            JsonElement msg = root.get("message");
                            throw new UserInviteException(msg == null || msg.isJsonNull() ? "" : msg.getAsString());
                        }
                        return new Gson().fromJson(root.get("data"), InteractChannel.class);
                    }
                });
    }

    @Override
    public SafeSubscriber buildSubscriber(GiftListRequest request, final UseCaseCallback callback) {
        final InviteCallback cb = (InviteCallback) callback;
        return new SafeSubscriber<InteractChannel>() {
            @Override
            public void onSafeNext(InteractChannel channel) {
                cb.onSuccess(channel);
            }

            @Override
            public void onSafeError(Throwable throwable) {
                cb.onFailure(throwable);
            }
        };
    }
}
