package com.selterel.tga.clean.userspace.contribute;

import com.selterel.basedomain.entity.clean.RelationBean;
import com.selterel.basedomain.repository.PersonalRepository;
import com.selterel.tga.clean.base.mvp.ListPresenter;
import com.selterel.tga.clean.base.mvp.ListView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Loads a room's loyal fans: the users who clocked in at the host's room, closest first.
 */
public class EditPostPresenter extends ListPresenter<ListView<RelationBean>> {

    private final PersonalRepository repository;
    private int roomId;

    @Inject
    public EditPostPresenter(ListView<RelationBean> view, PersonalRepository repository) {
        this.repository = repository;
        attachView(view);
    }

    public void loadFans(int roomId) {
        this.roomId = roomId;
        addSubscription(repository.getLoyalFans(roomId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((List<RelationBean> fans) -> {
                    if (isViewAttached()) {
                        view.onDataLoaded(fans == null ? new ArrayList<RelationBean>() : fans, true);
                    }
                }, throwable -> {
                    if (isViewAttached()) {
                        view.onDataError(null, throwable, true);
                    }
                }));
    }

    @Override
    public void onRefresh() {
        if (roomId != 0) {
            loadFans(roomId);
        }
    }
}
