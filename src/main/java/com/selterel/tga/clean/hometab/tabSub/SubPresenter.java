package com.selterel.tga.clean.hometab.tabSub;

import com.selterel.basedomain.entity.Stream;
import com.selterel.basedomain.entity.clean.TabSubEntity;
import com.selterel.basedomain.repository.HomeRepository;
import com.selterel.basedomain.subscriber.DefaultSubscriber;
import com.selterel.tga.clean.base.mvp.ListPresenter;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Loads the sub tab: page by page the live rooms of the hosts the user follows, and with the first
 * page the recommended rooms shown below them (the foot, kept for later pages). Follows a foot
 * room's host, and keeps which foot item previews (playing position).
 */
public class SubPresenter extends ListPresenter<TabSubView> {

    private final HomeRepository repository;
    private final CompositeSubscription subscriptions = new CompositeSubscription();
    private Subscription loading;
    private int offset;
    private List<Stream> footStreams;
    private int playingPosition = -1;

    @Inject
    public SubPresenter(TabSubView view, HomeRepository repository) {
        this.repository = repository;
        attachView(view);
    }

    /** The first page again; force also drops the foot kept from the last load. */
    public void loadData(boolean force) {
        if (force) {
            footStreams = null;
        }
        load(true);
    }

    public void loadMore() {
        load(false);
    }

    private void load(final boolean refresh) {
        if (view == null) return;
        if (loading != null) {
            subscriptions.remove(loading);
        }
        final int pageSize = view.getPageSize();
        loading = on(repository.subList(pageSize, refresh ? 0 : offset)).subscribe(new DefaultSubscriber<TabSubEntity>() {
            @Override
            public void onSafeNext(TabSubEntity entity) {
                if (view == null) return;
                List<Stream> list = entity == null ? null : entity.getListStreams();
                offset = (refresh ? 0 : offset) + (list == null ? 0 : list.size());
                if (entity != null) {
                    if (refresh) {
                        footStreams = entity.getFootStreams();
                    } else if (entity.getFootStreams() == null) {
                        entity.setFootStreams(footStreams);
                    }
                }
                view.onDataLoaded(entity, refresh);
                view.setHasMore(list != null && list.size() >= pageSize);
            }

            @Override
            public void onError(Throwable e) {
                if (view != null) {
                    view.onDataLoaded((TabSubEntity) null, refresh);
                }
            }
        });
        subscriptions.add(loading);
    }

    /**
     * The follow button of foot item selectedPos: follows the host uid when state is 0 (not
     * followed); the view hears the new state, or action 2 failed.
     */
    public void changeSubscribe(final int selectedPos, String uid, int state) {
        if (view == null || state != 0) return;
        subscriptions.add(on(repository.follow(uid)).subscribe(new DefaultSubscriber<Object>() {
            @Override
            public void onSafeNext(Object o) {
                if (view != null) {
                    view.onStreamLoaded(selectedPos, 1, playingPosition);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (view != null) {
                    view.onFootError(e.getMessage(), 2, selectedPos);
                }
            }
        }));
    }

    /** Foot item pos previews the room roomId (on its domain). */
    public void startPlay(String domain, int roomId, int pos) {
        playingPosition = pos;
        if (view != null) {
            view.updatePlayerStatus(pos, 2);
        }
    }

    public void stopPlay() {
        playingPosition = -1;
    }

    private static <T> Observable<T> on(Observable<T> observable) {
        return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public void onDestroy() {
        subscriptions.clear();
        super.onDestroy();
    }
}
