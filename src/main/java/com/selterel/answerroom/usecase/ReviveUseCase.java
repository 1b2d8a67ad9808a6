package com.selterel.answerroom.usecase;

import com.selterel.answerroom.api.params.ReviveParams;
import com.selterel.answerroom.usecase.callback.ReviveCallback;
import com.selterel.livearch.api.ApiProvider;
import com.selterel.livearch.rx.SafeSubscriber;
import com.selterel.livearch.usecase.GiftListRequest;
import com.selterel.livearch.usecase.UseCase;
import com.selterel.livearch.usecase.UseCaseCallback;
import com.selterel.livenet.bean.BaseBean;
import com.selterel.livenet.bean.ReviveNumBean;
import com.selterel.tga.data.DataCacheManager;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Spends one of the user's revive coins on the stage they answered wrong: the answer says how many
 * coins are left (chs) and whether this match still takes a revive (isRelive 1).
 */
public class ReviveUseCase extends UseCase {

    interface ReviveApi {
        @FormUrlEncoded
        @POST("answer/revive")
        Observable<BaseBean<ReviveNumBean>> revive(@Field("matchId") int matchId, @Field("questionId") int questionId,
                                                   @Field("stage") int stage, @Field("token") String token);
    }

    @Override
    public Observable buildObservable(GiftListRequest request, UseCaseCallback callback) {
        ReviveParams params = (ReviveParams) request;
        return ApiProvider.getInstance().create(ReviveApi.class).revive(params.getMatchId(), params.getQuestionId(),
                params.getStage(), DataCacheManager.getInstance().getAccountCache().getToken());
    }

    @Override
    public SafeSubscriber buildSubscriber(GiftListRequest request, final UseCaseCallback callback) {
        return new SafeSubscriber<BaseBean<ReviveNumBean>>() {
            @Override
            public void onSafeNext(BaseBean<ReviveNumBean> bean) {
                ((ReviveCallback) callback).onReviveResult(bean);
            }

            @Override
            public void onSafeError(Throwable throwable) {
                ((ReviveCallback) callback).onReviveError();
            }
        };
    }
}
