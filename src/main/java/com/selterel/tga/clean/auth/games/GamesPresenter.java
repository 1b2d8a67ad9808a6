package com.selterel.tga.clean.auth.games;

import com.selterel.basedata.net.api.HostAuthApi;
import com.selterel.basedomain.entity.clean.GameTypes;
import com.selterel.tga.clean.base.presenter.BasePresenter2;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The game types a host may stream, for the live type picker (GamesActivity).
 */
public class GamesPresenter extends BasePresenter2<Object> {

    private final HostAuthApi api;
    private Subscription loading;

    public GamesPresenter(HostAuthApi api) {
        this.api = api;
    }

    /** Drops a load still under way, so only the next one answers. */
    public void prepare() {
        if (loading != null) {
            loading.unsubscribe();
            loading = null;
        }
    }

    public void loadGames(final GameTypesCallback callback) {
        loading = api.getGames().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<GameTypes>() {
                    @Override
                    public void call(GameTypes gameTypes) {
                        callback.onResult(true, gameTypes);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        callback.onResult(false, null);
                    }
                });
        addSubscription(loading);
    }

    public interface GameTypesCallback {
        void onResult(boolean isSuccess, GameTypes gameTypes);
    }
}
