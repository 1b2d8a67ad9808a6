package com.selterel.tga.clean.interaction.interactmanager;

import com.selterel.basedomain.biz.InteractUseCase;
import com.selterel.basedomain.entity.clean.interact.InteractData;
import com.selterel.basedomain.subscriber.DefaultSubscriber;
import com.selterel.tga.clean.base.presenter.BasePresenter2;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Loads all the host's interactions, enabled and not.
 */
public class InteractManagerPresenter extends BasePresenter2<InteractManagerView> {

    private final InteractUseCase useCase;

    public InteractManagerPresenter(InteractManagerView view, InteractUseCase useCase) {
        this.view = view;
        this.useCase = useCase;
    }

    public void loadData() {
        addSubscription(useCase.getAllInteracts().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<InteractData>() {
                    @Override
                    public void onResult(InteractData data) {
                        if (view != null) {
                            view.showInteractData(data);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        if (view != null) {
                            view.showInteractData(null);
                        }
                    }
                }));
    }
}
