package com.selterel.basedomain.biz;

import com.selterel.basedomain.biz.base.BaseParam;
import com.selterel.basedomain.biz.base.BaseUseCase;
import com.selterel.basedomain.biz.base.UseCaseCallback;
import com.selterel.basedomain.entity.clean.GameTabData;
import com.selterel.basedomain.repository.HomeRepository;
import com.selterel.basedomain.subscriber.DefaultSubscriber;

import rx.Observable;
import rx.Subscriber;

/**
 * Loads the game tab (game icons, hot games, banners) and hands it to the callback.
 */
public class GameTabUseCase extends BaseUseCase {

    public GameTabUseCase(HomeRepository repository) {
        super(repository);
    }

    @Override
    public Observable buildObservable(BaseParam params, UseCaseCallback callback) {
        return ((HomeRepository) repository).gameTab();
    }

    @Override
    public Subscriber buildSubscriber(BaseParam params, final UseCaseCallback callback) {
        return new DefaultSubscriber<GameTabData>() {
            @Override
            public void onResult(GameTabData data) {
                ((Callback) callback).onSuccess(data);
            }

            @Override
            public void onFailure(Throwable e) {
                ((Callback) callback).onError(e);
            }
        };
    }

    public interface Callback extends UseCaseCallback {
        void onSuccess(GameTabData data);

        void onError(Throwable error);
    }
}
