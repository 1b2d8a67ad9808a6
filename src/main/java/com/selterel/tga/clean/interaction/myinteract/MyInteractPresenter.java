package com.selterel.tga.clean.interaction.myinteract;

import com.selterel.basedomain.biz.InteractUseCase;
import com.selterel.basedomain.entity.clean.interact.InteractBean;
import com.selterel.basedomain.subscriber.DefaultSubscriber;
import com.selterel.tga.clean.base.presenter.BasePresenter2;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Loads the room's enabled interactions with their new invite counts.
 */
public class MyInteractPresenter extends BasePresenter2<MyInteractView> {

    private final InteractUseCase useCase;

    public MyInteractPresenter(MyInteractView view, InteractUseCase useCase) {
        this.view = view;
        this.useCase = useCase;
    }

    public void loadData(String roomId) {
        addSubscription(useCase.getInteracts(roomId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<List<InteractBean>>() {
                    @Override
                    public void onResult(List<InteractBean> list) {
                        if (view != null) {
                            view.showInteractList(list);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        if (view != null) {
                            view.showInteractList(null);
                        }
                    }
                }));
    }
}
