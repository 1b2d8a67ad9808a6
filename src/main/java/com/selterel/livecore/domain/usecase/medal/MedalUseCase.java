package com.selterel.livecore.domain.usecase.medal;

import com.selterel.livearch.api.ApiProvider;
import com.selterel.livearch.rx.SafeSubscriber;
import com.selterel.livearch.usecase.GiftListRequest;
import com.selterel.livearch.usecase.UseCase;
import com.selterel.livearch.usecase.UseCaseCallback;
import com.selterel.livecore.domain.usecase.callback.MedalCallback;
import com.selterel.livecore.domain.usecase.req.InviteRequest;
import com.selterel.livenet.bean.BaseBean;
import com.selterel.livenet.bean.InputMedal;
import com.selterel.livenet.bean.Medal;
import com.selterel.livenet.bean.MedalDataList;
import com.selterel.tga.data.DataCacheManager;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Loads the medal the chat input shows: the user's medal of this room (type 1 when it is not worn).
 * A user without one hears nothing.
 */
public class MedalUseCase extends UseCase {

    interface MedalApi {
        @GET("medal/list")
        Observable<BaseBean<MedalDataList>> getMedals(@Query("roomId") int roomId, @Query("token") String token);
    }

    @Override
    public Observable buildObservable(GiftListRequest request, UseCaseCallback callback) {
        return ApiProvider.getInstance().create(MedalApi.class)
                .getMedals(((InviteRequest) request).getRoomId(), DataCacheManager.getInstance().getAccountCache().getToken())
                .map(new Function<BaseBean<MedalDataList>, InputMedal>() {
                    @Override
                    public InputMedal apply(BaseBean<MedalDataList> bean) {
                        if (bean.getCode() != 0 || bean.getData() == null || bean.getData().getMedalCurrentRoom() == null) {
                            throw new IllegalStateException("medal " + bean.getCode());
                        }
                        MedalDataList.Medal current = bean.getData().getMedalCurrentRoom();
                        Medal medal = new Medal();
                        medal.setLevel(current.getLevel());
                        medal.setName(current.getName());
                        InputMedal inputMedal = new InputMedal();
                        inputMedal.setMedal(medal);
                        // status 2: worn
                        inputMedal.setType(current.getStatus() == 2 ? 0 : 1);
                        return inputMedal;
                    }
                });
    }

    @Override
    public SafeSubscriber buildSubscriber(GiftListRequest request, final UseCaseCallback callback) {
        return new SafeSubscriber<InputMedal>() {
            @Override
            public void onSafeNext(InputMedal medal) {
                ((MedalCallback) callback).onMedalLoaded(medal);
            }

            @Override
            public void onSafeError(Throwable throwable) {
            }
        };
    }
}
