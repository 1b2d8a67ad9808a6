package com.selterel.basedomain.biz.lottery;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selterel.livearch.api.ApiProvider;
import com.selterel.tga.data.DataCacheManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Asks whether the signed-in user meets the room's running draw's conditions (err 0). Signed out
 * answers 10 at once; the server's other codes (990001 must follow the host, 990002 the draw's own
 * limit) come back with its message; a failed request answers -1.
 */
public class LotteryCheckUseCase {

    interface CheckApi {
        @GET("lottery/check")
        Observable<String> check(@Query("roomId") String roomId, @Query("token") String token);
    }

    private Disposable disposable;

    public void execute(String roomId, final ResultCallback callback) {
        if (!DataCacheManager.getInstance().getAccountCache().isLogin()) {
            callback.onResult(10, "");
            return;
        }
        release();
        disposable = ApiProvider.getInstance().create(CheckApi.class)
                .check(roomId, DataCacheManager.getInstance().getAccountCache().getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String body) {
                        JsonObject root = JsonParser.parseString(body).getAsJsonObject();
                        JsonElement msg = root.get("message");
                        callback.onResult(root.get("code").getAsInt(), msg == null || msg.isJsonNull() ? "" : msg.getAsString());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        callback.onResult(-1, String.valueOf(throwable.getMessage()));
                    }
                });
    }

    public void release() {
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
    }

    public interface ResultCallback {
        void onResult(int err, String msg);
    }
}
