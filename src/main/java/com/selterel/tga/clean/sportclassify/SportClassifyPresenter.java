package com.selterel.tga.clean.sportclassify;

import com.selterel.basedomain.entity.clean.SportClassificationBean;
import com.selterel.basedomain.repository.HomeRepository;
import com.selterel.tga.clean.base.mvp.MvpPresenter;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Loads the sport classification's rooms (the whole list at once) and sets whether a room keeps its drama set,
 * handing back the room's row as the server now has it.
 */
public class SportClassifyPresenter extends MvpPresenter<SportClassifyView> {

    private final HomeRepository repository;

    public SportClassifyPresenter(HomeRepository repository) {
        this.repository = repository;
    }

    public void loadData(final boolean refresh) {
        if (view == null) return;
        view.setLoading(true);
        addSubscription(repository.sportClassify().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(rooms -> {
                    if (!isViewAttached()) return;
                    view.renderList(rooms == null ? new ArrayList<SportClassificationBean>() : rooms, !refresh);
                    view.setHasMore(false);
                }, throwable -> {
                    if (isViewAttached()) view.onLoadError(new ArrayList<SportClassificationBean>(), throwable, !refresh);
                }));
    }

    public void changeRoomStatus(final int position, SportClassificationBean item, boolean hasDramaSet) {
        addSubscription(repository.setDramaSet(item.roomId, hasDramaSet).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(room -> {
                    if (isViewAttached()) view.onRoomUpdated(position, room);
                }, throwable -> {
                    // the row keeps what the list last loaded: hand it back so its switch shows that again
                    if (isViewAttached()) view.onRoomUpdated(position, item);
                }));
    }
}
