package com.selterel.tga.clean.rankinglist.schoollist;

import com.selterel.basedomain.entity.clean.RankingList.RankingSchoolListItem;
import com.selterel.basedomain.repository.PersonalRepository;
import com.selterel.tga.clean.base.mvp.ListPresenter;
import com.selterel.tga.clean.base.mvp.ListView;

import java.util.ArrayList;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Loads the schools' day or week ranking into the school list.
 */
public class SchoolRankingPresenter extends ListPresenter<ListView<RankingSchoolListItem>> {

    private final PersonalRepository repository;
    private String period;

    @Inject
    public SchoolRankingPresenter(ListView<RankingSchoolListItem> view, PersonalRepository repository) {
        this.repository = repository;
        attachView(view);
    }

    public void loadDayRanking() {
        load("day");
    }

    public void loadWeekRanking() {
        load("week");
    }

    @Override
    public void onRefresh() {
        if (period != null) {
            load(period);
        }
    }

    private void load(String period) {
        this.period = period;
        view.setLoading(true);
        addSubscription(repository.getSchoolRanking(period)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(lists -> {
                    if (isViewAttached()) {
                        view.onDataLoaded(lists == null || lists.getRanks() == null
                                ? new ArrayList<RankingSchoolListItem>() : lists.getRanks(), true);
                    }
                }, throwable -> {
                    if (isViewAttached()) {
                        view.onDataError(null, throwable, true);
                    }
                }));
    }
}
