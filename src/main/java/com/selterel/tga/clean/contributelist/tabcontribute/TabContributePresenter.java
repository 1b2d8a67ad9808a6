package com.selterel.tga.clean.contributelist.tabcontribute;

import com.selterel.basedomain.entity.clean.RankItem;
import com.selterel.basedomain.repository.PersonalRepository;
import com.selterel.tga.clean.base.mvp.ListPresenter;
import com.selterel.tga.clean.base.mvp.ListView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Loads a room's contribution ranking: who gave its host the most, of the day (type 0), the week
 * (type 1) or overall.
 */
public class TabContributePresenter extends ListPresenter<ListView<RankItem>> {

    private final PersonalRepository repository;
    private int contributeType = -1;
    private int roomId;

    @Inject
    public TabContributePresenter(ListView<RankItem> view, PersonalRepository repository) {
        this.repository = repository;
        attachView(view);
    }

    public void loadContributeList(int contributeType, int roomId) {
        this.contributeType = contributeType;
        this.roomId = roomId;
        addSubscription(repository.getContributeList(contributeType, roomId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((List<RankItem> ranks) -> {
                    if (isViewAttached()) {
                        view.onDataLoaded(ranks == null ? new ArrayList<RankItem>() : ranks, true);
                    }
                }, throwable -> {
                    if (isViewAttached()) {
                        view.onDataError(null, throwable, true);
                    }
                }));
    }

    @Override
    public void onRefresh() {
        if (contributeType >= 0) {
            loadContributeList(contributeType, roomId);
        }
    }
}
