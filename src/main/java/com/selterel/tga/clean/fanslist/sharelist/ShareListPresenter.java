package com.selterel.tga.clean.fanslist.sharelist;

import com.selterel.basedata.repository.LiveRoomDataRepository;
import com.selterel.basedomain.entity.clean.ShareItem;
import com.selterel.tga.clean.base.mvp.ListPresenter;
import com.selterel.tga.clean.base.mvp.ListView;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Loads a room's share ranking (room/shareRank): who shared it, most shares first.
 */
public class ShareListPresenter extends ListPresenter<ListView<ShareItem.RanksBean>> {

    private final LiveRoomDataRepository repository;
    private final int roomId;

    public ShareListPresenter(ListView<ShareItem.RanksBean> view, LiveRoomDataRepository repository, int roomId) {
        this.repository = repository;
        this.roomId = roomId;
        attachView(view);
    }

    public void loadShareList() {
        addSubscription(repository.getShareRank(roomId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(item -> {
                    if (isViewAttached()) {
                        view.onDataLoaded(item == null || item.getRanks() == null
                                ? new ArrayList<ShareItem.RanksBean>() : item.getRanks(), true);
                    }
                }, throwable -> {
                    if (isViewAttached()) {
                        view.onDataError(null, throwable, true);
                    }
                }));
    }

    @Override
    public void onRefresh() {
        loadShareList();
    }
}
