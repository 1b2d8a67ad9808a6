package com.selterel.tga.clean.hometab.tabhome.sport.sportcategory;

import com.selterel.basedomain.biz.base.BaseParam;
import com.selterel.basedomain.biz.matchcount.MatchCountUseCase;
import com.selterel.basedomain.entity.clean.SportTab;
import com.selterel.basedomain.entity.clean.common.SportMatchV2Entity;
import com.selterel.basedomain.repository.HomeRepository;
import com.selterel.basedomain.subscriber.DefaultSubscriber;
import com.selterel.tga.clean.base.presenter.BaseListPresenter;
import com.selterel.tga.data.cache.UserCache;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The sport agenda: its tabs (the leagues), a league's matches between two days, the calendar's
 * match counts, and following a match's host.
 */
public class SportMatchAgendaPresenter extends BaseListPresenter<SportMatchListView> {

    protected final HomeRepository repository;
    private final UserCache userCache;

    public SportMatchAgendaPresenter(SportMatchListView view, HomeRepository repository, UserCache userCache) {
        this.repository = repository;
        this.userCache = userCache;
        attachView(view);
    }

    public boolean isLoggedIn() {
        return userCache.isLogin();
    }

    public void loadTabData() {
        addSubscription(on(repository.sportTab()).subscribe(new DefaultSubscriber<SportTab>() {
            @Override
            public void onSafeNext(SportTab tab) {
                if (view != null) view.onSportTabLoaded(tab);
            }

            @Override
            public void onError(Throwable e) {
                if (view != null) view.onSportTabFailed();
            }
        }));
    }

    /** The matches of leagueId from startTime to endTime (yyyy-MM-dd), at most size a day. */
    public void loadMatchList(String leagueId, final String endTime, int size, final String startTime, final boolean refresh) {
        addSubscription(on(repository.matchList(leagueId, startTime, endTime, size)).subscribe(new DefaultSubscriber<List<SportMatchV2Entity>>() {
            @Override
            public void onSafeNext(List<SportMatchV2Entity> matches) {
                if (view == null) return;
                view.showData(matches == null ? new ArrayList<SportMatchV2Entity>() : matches, refresh);
                view.notifyTitle(startTime + "至" + endTime);
            }

            @Override
            public void onError(Throwable e) {
                if (view != null) view.onDataError(new ArrayList<SportMatchV2Entity>(), e, refresh);
            }
        }));
    }

    public void loadMatchCalendar(int leagueId, String startTime, String endTime, MatchCountUseCase.Callback callback) {
        new MatchCountUseCase(repository, leagueId, startTime, endTime).execute(new BaseParam(), callback);
    }

    public void follow(int position, int userId) {
        relate(repository.follow(String.valueOf(userId)), position, 1);
    }

    public void unfollow(int position, int userId) {
        relate(repository.unfollow(String.valueOf(userId)), position, 0);
    }

    private void relate(Observable<Object> call, final int position, final int followStatus) {
        addSubscription(on(call).subscribe(new DefaultSubscriber<Object>() {
            @Override
            public void onSafeNext(Object answer) {
                if (view != null) view.updateFollowStatus(position, followStatus);
            }

            @Override
            public void onError(Throwable e) {
                if (view != null) view.showToast(e.getMessage());
            }
        }));
    }

    private static <T> Observable<T> on(Observable<T> call) {
        return call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
