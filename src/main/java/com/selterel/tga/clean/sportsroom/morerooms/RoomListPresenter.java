package com.selterel.tga.clean.sportsroom.morerooms;

import com.selterel.basedomain.entity.clean.sportv2.SportMatchRoom;
import com.selterel.basedomain.repository.HomeRepository;
import com.selterel.basedomain.subscriber.DefaultSubscriber;
import com.selterel.tga.clean.base.mvp.ListPresenter;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Loads the more-rooms panel's pages for the room being watched: the other rooms of its match
 * (loadMatchRooms) and the rooms of the other matches on now (loadAwesomeRooms).
 */
public class RoomListPresenter extends ListPresenter<RoomListView> {

    private final HomeRepository repository;

    public RoomListPresenter(HomeRepository repository) {
        this.repository = repository;
    }

    public void loadMatchRooms(int roomId) {
        load(repository.matchRooms(roomId));
    }

    public void loadAwesomeRooms(int roomId) {
        load(repository.awesomeRooms(roomId));
    }

    private void load(Observable<List<SportMatchRoom>> rooms) {
        addSubscription(rooms.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<List<SportMatchRoom>>() {
                    @Override
                    public void onResult(List<SportMatchRoom> list) {
                        if (view != null) {
                            view.onDataLoaded(list, true);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        if (view != null) {
                            view.onDataError(null, e, true);
                        }
                    }
                }));
    }
}
