package com.selterel.livecore.live;

import com.selterel.livearch.api.ApiProvider;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The flow-card lookup: asks the server which carrier flow card (free data) the network the app is
 * on has, and emits it once. A failed request or an empty answer is the stream's error.
 */
public class FlowCardOnSubscribe implements ObservableOnSubscribe<FlowCardInfo> {

    interface FlowCardApi {
        @GET("user/flowcard")
        Call<FlowCardInfo> query(@Query("enable") boolean enable);
    }

    private final boolean enable;

    public FlowCardOnSubscribe(boolean enable) {
        this.enable = enable;
    }

    @Override
    public void subscribe(ObservableEmitter<FlowCardInfo> emitter) throws Exception {
        Response<FlowCardInfo> response = ApiProvider.getInstance().create(FlowCardApi.class).query(enable).execute();
        FlowCardInfo info = response.body();
        if (info == null) {
            emitter.tryOnError(new IllegalStateException("flow card: " + response.code()));
            return;
        }
        emitter.onNext(info);
        emitter.onComplete();
    }
}
