package com.selterel.tga.clean.userspace;

import com.selterel.basedomain.entity.clean.ViewHistoryInfo;
import com.selterel.basedomain.repository.HomeRepository;
import com.selterel.basedomain.subscriber.DefaultSubscriber;
import com.selterel.tga.clean.base.mvp.ListPresenter;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/** Loads the rooms the signed-in user has watched (view/history), the whole list at once. */
public class SpaceHomePresenter extends ListPresenter<SpaceHomeView> {

    private final HomeRepository repository;

    public SpaceHomePresenter(HomeRepository repository) {
        this.repository = repository;
    }

    public void loadData() {
        addSubscription(repository.viewHistory()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<ViewHistoryInfo>() {
                    @Override
                    public void onResult(ViewHistoryInfo info) {
                        if (view == null) return;
                        view.onDataLoaded(info == null || info.data == null
                                ? new ArrayList<ViewHistoryInfo.Data>() : info.data, true);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        if (view != null) view.onDataError(null, e, true);
                    }
                }));
    }
}
