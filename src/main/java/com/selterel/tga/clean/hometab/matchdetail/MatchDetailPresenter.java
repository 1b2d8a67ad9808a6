package com.selterel.tga.clean.hometab.matchdetail;

import com.selterel.basedomain.entity.MatcheInfo;
import com.selterel.basedomain.entity.clean.MatcheBean;
import com.selterel.basedomain.repository.HomeRepository;
import com.selterel.tga.clean.base.mvp.ListPresenter;
import com.selterel.utils.android.LogUtil2;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Loads the match shown in a room (the header) and pages of its recorded videos.
 */
public class MatchDetailPresenter extends ListPresenter<MatchDetailView> {

    private final HomeRepository repository;
    private String roomId;
    private int offset;

    public MatchDetailPresenter(MatchDetailView view, HomeRepository repository) {
        this.repository = repository;
        attachView(view);
    }

    /** The match of room roomId, then the first page of its videos (also when the match fails to load). */
    public void loadMatch(String roomId) {
        this.roomId = roomId;
        addSubscription(repository.matchInfo(roomId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<MatcheBean>() {
                    @Override
                    public void call(MatcheBean bean) {
                        if (isViewAttached()) view.onMatchDetailLoaded(bean);
                        loadData(true);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtil2.error(throwable);
                        loadData(true);
                    }
                }));
    }

    /** refresh loads the first page again; otherwise the next page is appended. */
    public void loadData(final boolean refresh) {
        if (!isViewAttached()) return;
        final int pageSize = view.getPageSize();
        addSubscription(repository.matchVideos(roomId, refresh ? 0 : offset, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<MatcheInfo>>() {
                    @Override
                    public void call(List<MatcheInfo> videos) {
                        List<MatcheInfo> items = videos == null ? new ArrayList<MatcheInfo>() : videos;
                        offset = (refresh ? 0 : offset) + items.size();
                        if (!isViewAttached()) return;
                        view.renderList(items, !refresh);
                        view.setHasMore(items.size() >= pageSize);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtil2.error(throwable);
                        if (isViewAttached()) view.onLoadError(new ArrayList<MatcheInfo>(), throwable, !refresh);
                    }
                }));
    }
}
