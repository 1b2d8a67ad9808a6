package com.selterel.tga.clean.capturepush.start;

import com.selterel.basedomain.biz.live.PushStreamUseCase;
import com.selterel.basedomain.entity.HandGameType;
import com.selterel.basedomain.subscriber.DefaultSubscriber;
import com.selterel.tga.clean.base.presenter.BasePresenter2;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Loads the game types a screen-capture live can be filed under.
 */
public class LuPingHandGameTypePresenter extends BasePresenter2<HandGameTypeView> {

    private final PushStreamUseCase useCase;

    public LuPingHandGameTypePresenter(HandGameTypeView view, PushStreamUseCase useCase) {
        this.view = view;
        this.useCase = useCase;
    }

    public void getHandGameTypes() {
        addSubscription(useCase.getHandGameTypes().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<List<HandGameType>>() {
                    @Override
                    public void onResult(List<HandGameType> types) {
                        if (view != null) {
                            view.showHandGameTypes(true, types);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        if (view != null) {
                            view.showHandGameTypes(false, null);
                        }
                    }
                }));
    }
}
