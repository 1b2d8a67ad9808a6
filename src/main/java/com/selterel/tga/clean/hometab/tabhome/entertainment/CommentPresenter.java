package com.selterel.tga.clean.hometab.tabhome.entertainment;

import com.selterel.basedomain.entity.clean.HomeStream;
import com.selterel.basedomain.entity.clean.HomeTabData;
import com.selterel.basedomain.repository.HomeRepository;
import com.selterel.basedomain.subscriber.DefaultSubscriber;
import com.selterel.tga.clean.base.mvp.ListPresenter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Loads a home tab of sections by its name ("mobilegames", "entertainment"): its banners and
 * icons for the head, and its sections of live rooms.
 */
public class CommentPresenter extends ListPresenter<EditPostPresenter> {

    private final HomeRepository repository;

    @Inject
    public CommentPresenter(EditPostPresenter view, HomeRepository repository) {
        this.repository = repository;
        attachView(view);
    }

    public void loadData(String tabName) {
        if (view == null) return;
        addSubscription(repository.homeTab(tabName).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<HomeTabData>() {
                    @Override
                    public void onSafeNext(HomeTabData data) {
                        if (view == null) return;
                        List<HomeStream> sections = data.getStreams() == null ? new ArrayList<HomeStream>() : data.getStreams();
                        view.setHeadData(data.getBanners(), data.getIcons(), true);
                        view.onDataLoaded(sections, true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) {
                            view.onDataError(new ArrayList<HomeStream>(), e, true);
                        }
                    }
                }));
    }
}
