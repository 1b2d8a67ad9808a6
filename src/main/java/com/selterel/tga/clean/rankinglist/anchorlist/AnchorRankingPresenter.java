package com.selterel.tga.clean.rankinglist.anchorlist;

import com.selterel.basedomain.entity.clean.RankingList.RankingActhorListItem;
import com.selterel.basedomain.entity.clean.RankingList.RankingActhorLists;
import com.selterel.basedomain.repository.PersonalRepository;
import com.selterel.tga.clean.base.mvp.ListPresenter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Loads the anchors' day or week ranking, of all anchors or of one school's: the first three go to
 * the header, the places after them to the list.
 */
public class AnchorRankingPresenter extends ListPresenter<AnchorRankingView> {

    private static final int HEADER_PLACES = 3;
    private final PersonalRepository repository;
    private String period;
    private int schoolId;

    @Inject
    public AnchorRankingPresenter(AnchorRankingView view, PersonalRepository repository) {
        this.repository = repository;
        attachView(view);
    }

    public void loadDayList() {
        load("day", 0);
    }

    public void loadWeekList() {
        load("week", 0);
    }

    public void loadSchoolDayList(int schoolId) {
        load("day", schoolId);
    }

    public void loadSchoolWeekList(int schoolId) {
        load("week", schoolId);
    }

    @Override
    public void onRefresh() {
        if (period != null) {
            load(period, schoolId);
        }
    }

    private void load(String period, int schoolId) {
        this.period = period;
        this.schoolId = schoolId;
        view.setLoading(true);
        addSubscription(repository.getAnchorRanking(period, schoolId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(lists -> {
                    if (!isViewAttached()) {
                        return;
                    }
                    List<RankingActhorListItem> ranks = lists == null || lists.getRanks() == null
                            ? new ArrayList<RankingActhorListItem>() : lists.getRanks();
                    view.onRankingListLoaded(ranks);
                    view.onDataLoaded(new ArrayList<>(ranks.subList(Math.min(HEADER_PLACES, ranks.size()), ranks.size())), true);
                }, throwable -> {
                    if (isViewAttached()) {
                        view.onDataError(null, throwable, true);
                    }
                }));
    }
}
