package com.selterel.tga.clean.hometab.anchorRankList;

import android.content.Context;

import com.selterel.basedomain.entity.clean.AnchorEarningEntity;
import com.selterel.basedomain.entity.clean.RankingList.RankingActhorListItem;
import com.selterel.basedomain.repository.PersonalRepository;
import com.selterel.tga.clean.base.mvp.ListPresenter;
import com.selterel.tga.clean.router.room.AnalyticsDispatcher;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Loads the anchors ranked by their rooms' earnings, by day (rank type 4) or by week (any other type), and
 * enters a ranked anchor's room.
 */
public class AnchorEarningsPresenter extends ListPresenter<AnchorEarningsView> {

    private static final int DAILY = 4;
    private static final int HEADER_PLACES = 3;
    private final Context context;
    private final PersonalRepository repository;

    public AnchorEarningsPresenter(AnchorEarningsView view, Context context, PersonalRepository repository) {
        this.context = context;
        this.repository = repository;
        attachView(view);
    }

    public void loadRankList(int rankType, final boolean refresh) {
        addSubscription(repository.getAnchorRanking(rankType == DAILY ? "day" : "week", 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(lists -> {
                    if (!isViewAttached()) {
                        return;
                    }
                    List<AnchorEarningEntity> ranks = new ArrayList<>();
                    if (lists != null && lists.getRanks() != null) {
                        for (RankingActhorListItem item : lists.getRanks()) {
                            ranks.add(toEntity(item));
                        }
                    }
                    view.showData(new ArrayList<>(ranks.subList(0, Math.min(HEADER_PLACES, ranks.size()))));
                    view.onDataLoaded(new ArrayList<>(ranks.subList(Math.min(HEADER_PLACES, ranks.size()), ranks.size())), refresh);
                }, throwable -> {
                    if (isViewAttached()) {
                        view.onDataError(null, throwable, refresh);
                    }
                }));
    }

    public void enterLiveRoom(AnchorEarningEntity entity) {
        if (entity != null) {
            AnalyticsDispatcher.jumpToRoom(entity.getRoomId(), context);
        }
    }

    private static AnchorEarningEntity toEntity(RankingActhorListItem item) {
        AnchorEarningEntity entity = new AnchorEarningEntity();
        entity.setName(item.getNickname());
        entity.setLogo(item.getAvatar());
        entity.setCount(String.valueOf(item.getScore()));
        entity.setGrade(String.valueOf(item.getGrade()));
        entity.setIsLive(item.isLive() ? "1" : "0");
        entity.setRoomId(item.getRoomId());
        return entity;
    }
}
