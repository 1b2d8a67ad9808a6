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
import com.selterel.livenet.bean.UserInviteData;
import com.selterel.tga.data.DataCacheManager;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Invites the room's host to one of their interactions (request params: "interactiveId"). A code
 * other than 0 fails with a {@link UserInviteException} carrying the code and the server's data.
 */
public class InviteUseCase2 extends UseCase {

    public interface InviteCallback extends UseCaseCallback {
        void onSuccess();

        void onFailure(UserInviteException inviteException);
    }

    interface InviteApi {
        @FormUrlEncoded
        @POST("interact/invite")
        Observable<String> invite(@Field("roomId") int roomId, @Field("interactiveId") Object interactiveId,
                                  @Field("token") String token);
    }

    @Override
    public Observable buildObservable(GiftListRequest request, UseCaseCallback callback) {
        InviteRequest req = (InviteRequest) request;
        return ApiProvider.getInstance().create(InviteApi.class)
                .invite(req.getRoomId(), req.getParams().get("interactiveId"), DataCacheManager.getInstance().getAccountCache().getToken())
                .map(new Function<String, Boolean>() {
                    @Override
                    public Boolean apply(String body) throws Exception {
                        JsonObject root = JsonParser.parseString(body).getAsJsonObject();
                        int code = root.get("code").getAsInt();
                        if (code != 0) {
                            JsonElement msg = root.get("message");
                            UserInviteException e = new UserInviteException(msg == null || msg.isJsonNull() ? "" : msg.getAsString());
                            e.setCode(code);
                            JsonElement data = root.get("data");
                            if (data != null && data.isJsonObject()) {
                                e.setUserInviteData(new Gson().fromJson(data, UserInviteData.class));
                            }
                            throw e;
                        }
                        return true;
                    }
                });
    }

    @Override
    public SafeSubscriber buildSubscriber(GiftListRequest request, final UseCaseCallback callback) {
        final InviteCallback cb = (InviteCallback) callback;
        return new SafeSubscriber<Boolean>() {
            @Override
            public void onSafeNext(Boolean ok) {
                cb.onSuccess();
            }

            @Override
            public void onSafeError(Throwable throwable) {
                UserInviteException e;
                if (throwable instanceof UserInviteException) {
                    e = (UserInviteException) throwable;
                } else {
                    e = new UserInviteException(String.valueOf(throwable.getMessage()));
                    e.setCode(UserInviteException.CODE_OTHER);
                }
                cb.onFailure(e);
            }
        };
    }
}
