package com.selterel.basedomain.biz;

import com.selterel.basedomain.biz.base.BaseParam;
import com.selterel.basedomain.biz.base.BaseUseCase;
import com.selterel.basedomain.biz.base.UseCaseCallback;
import com.selterel.basedomain.entity.clean.SportHomeData;
import com.selterel.basedomain.repository.HomeRepository;
import com.selterel.basedomain.subscriber.DefaultSubscriber;

import rx.Observable;
import rx.Subscriber;

/**
 * Loads the sport tab (league titles, recommended matches, columns, adverts, recommended hosts) and
 * hands it to the callback.
 */
public class SportHomeUseCase extends BaseUseCase {

    public SportHomeUseCase(HomeRepository repository) {
        super(repository);
    }

    @Override
    public Observable buildObservable(BaseParam params, UseCaseCallback callback) {
        return ((HomeRepository) repository).sportHome();
    }

    @Override
    public Subscriber buildSubscriber(BaseParam params, final UseCaseCallback callback) {
        return new DefaultSubscriber<SportHomeData>() {
            @Override
            public void onResult(SportHomeData data) {
                ((Callback) callback).onSuccess(data);
            }

            @Override
            public void onFailure(Throwable e) {
                ((Callback) callback).onError(e);
            }
        };
    }

    public interface Callback extends UseCaseCallback {
        void onSuccess(SportHomeData data);

        void onError(Throwable error);
    }
}
