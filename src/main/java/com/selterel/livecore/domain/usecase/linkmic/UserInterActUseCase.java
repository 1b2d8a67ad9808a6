package com.selterel.livecore.domain.usecase.linkmic;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selterel.basedomain.entity.clean.UserInterActData;
import com.selterel.livearch.api.ApiProvider;
import com.selterel.livearch.rx.SafeSubscriber;
import com.selterel.livearch.usecase.GiftListRequest;
import com.selterel.livearch.usecase.UseCase;
import com.selterel.livearch.usecase.UseCaseCallback;
import com.selterel.livecore.domain.usecase.req.InviteRequest;
import com.selterel.tga.data.DataCacheManager;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * What the signed-in user may ask of the room's host (its interactions, and whether the user may
 * ask at all). A failed request hands nothing on.
 */
public class UserInterActUseCase extends UseCase {

    public interface UserInterActCallback extends UseCaseCallback {
        void onResult(UserInterActData userInterActData);
    }

    interface UserInterActApi {
        @FormUrlEncoded
        @POST("interact/list")
        Observable<String> list(@Field("roomId") int roomId, @Field("token") String token);
    }

    @Override
    public Observable buildObservable(GiftListRequest request, UseCaseCallback callback) {
        InviteRequest req = (InviteRequest) request;
        return ApiProvider.getInstance().create(UserInterActApi.class)
                .list(req.getRoomId(), DataCacheManager.getInstance().getAccountCache().getToken())
                .map(new Function<String, UserInterActData>() {
                    @Override
                    public UserInterActData apply(String body) throws Exception {
                        JsonObject root = JsonParser.parseString(body).getAsJsonObject();
                        int code = root.get("code").getAsInt();
                        JsonElement data = root.get("data");
                        UserInterActData result = data != null && data.isJsonObject()
                                ? new Gson().fromJson(data, UserInterActData.class) : new UserInterActData();
                        if (code == UserInterActData.CODE_NO_PERMISSION) result.setHasPermission(false);
                        else if (code != 0) throw new UserInviteException(String.valueOf(code));
                        return result;
                    }
                });
    }

    @Override
    public SafeSubscriber buildSubscriber(GiftListRequest request, final UseCaseCallback callback) {
        return new SafeSubscriber<UserInterActData>() {
            @Override
            public void onSafeNext(UserInterActData data) {
                if (callback != null) ((UserInterActCallback) callback).onResult(data);
            }

            @Override
            public void onSafeError(Throwable throwable) {
                throwable.printStackTrace();
            }
        };
    }
}
