package com.selterel.livecore.gift.usecase;

import com.selterel.livearch.api.ApiProvider;
import com.selterel.livearch.usecase.UseCaseCallback;
import com.selterel.livecore.domain.usecase.req.BirthdayRequest;
import com.selterel.livenet.bean.BaseBean;
import com.selterel.livenet.bean.BirthdayData;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * How many of each birthday gift (named by gift id: 613 the cake, 614 the card) the host's room got
 * on the host's birthday. The capture screen's birthday dialogs poll it.
 */
public class BirthdayApi {

    interface Api {
        @GET("item/birthday")
        Observable<BaseBean<List<BirthdayData>>> counts(@Query("roomId") int roomId);
    }

    public Observable<List<BirthdayData>> buildObservable(BirthdayRequest request, UseCaseCallback callback) {
        return ApiProvider.getInstance().create(Api.class).counts(request.getRoomId())
                .map(new Function<BaseBean<List<BirthdayData>>, List<BirthdayData>>() {
                    @Override
                    public List<BirthdayData> apply(BaseBean<List<BirthdayData>> bean) {
                        if (bean.getCode() != 0 || bean.getData() == null) {
                            throw new IllegalStateException("birthday " + bean.getCode());
                        }
                        return bean.getData();
                    }
                });
    }
}
