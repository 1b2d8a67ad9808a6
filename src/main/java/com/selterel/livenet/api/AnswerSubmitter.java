package com.selterel.livenet.api;

import com.selterel.livearch.api.ApiProvider;
import com.selterel.livearch.rx.ComposeTransformer;
import com.selterel.livenet.bean.BaseBean;
import com.selterel.livenet.bean.EncryptAnswerBean;
import com.selterel.tga.data.DataCacheManager;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Sends the user's answers of an answer-room match; each answer's result code (0 taken) and message
 * go to its callback, a failed request to onFailure.
 */
public class AnswerSubmitter {

    interface AnswerApi {
        @FormUrlEncoded
        @POST("answer/submit")
        Observable<BaseBean<Object>> submit(@Field("topic") String topic, @Field("answerId") String answerId,
                                            @Field("roomId") int roomId, @Field("code") String code,
                                            @Field("choise") String choise, @Field("ev") String ev,
                                            @Field("token") String token);
    }

    private final CompositeDisposable disposables = new CompositeDisposable();

    @SuppressWarnings("unchecked")
    public void submit(EncryptAnswerBean bean, final Callback callback) {
        disposables.add(ApiProvider.getInstance().create(AnswerApi.class)
                .submit(String.valueOf(bean.topic), String.valueOf(bean.answerId), bean.roomId, String.valueOf(bean.code),
                        String.valueOf(bean.choise), bean.ev, DataCacheManager.getInstance().getAccountCache().getToken())
                .compose(new ComposeTransformer<BaseBean<Object>>())
                .subscribe(new Consumer<BaseBean<Object>>() {
                    @Override
                    public void accept(BaseBean<Object> result) {
                        callback.onResult(result.getCode(), result.getMessage());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable t) {
                        callback.onFailure(String.valueOf(t.getMessage()));
                    }
                }));
    }

    public void release() {
        disposables.clear();
    }

    public interface Callback {
        void onResult(int code, String msg);

        void onFailure(String msg);
    }
}
