package com.selterel.tga.clean.sportsroom.popularityranking;

import com.selterel.basedomain.entity.clean.sport.SportAgainstModel;
import com.selterel.basedomain.entity.clean.sport.SportPopRankInfo;
import com.selterel.basedomain.repository.HomeRepository;
import com.selterel.basedomain.subscriber.DefaultSubscriber;
import com.selterel.tga.clean.base.mvp.ListPresenter;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Loads the sports room's popularity rank (sport/poprank): the room's supporters for the list and
 * the two clubs' points for the team picker.
 */
public class CommentPresenter extends ListPresenter<EditPostPresenter> {

    private final HomeRepository repository;
    /** Whether the rank is of club B's room. */
    private boolean roomB;

    public CommentPresenter(HomeRepository repository) {
        this.repository = repository;
    }

    /** The rank of the match in room roomId, listing that room's supporters: club B's when it is club B's room, else club A's. */
    public void loadRank(final int roomId, final boolean againstPk) {
        addSubscription(repository.sportAgainst(roomId)
                .doOnNext(match -> roomB = match.getClubB() != null && match.getClubB().getRoomId() == roomId
                        && (match.getClubA() == null || match.getClubA().getRoomId() != roomId))
                .flatMap(match -> repository.sportPopRank(roomId, againstPk))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<SportPopRankInfo>() {
                    @Override
                    public void onResult(SportPopRankInfo info) {
                        if (view == null) return;
                        view.onDataLoaded(roomB ? info.getRoomBList() : info.getRoomAList(), true);
                        view.onActivityTeamUidsLoaded(info.getPkPoint());
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        if (view != null) view.onDataError(null, e, true);
                    }
                }));
    }

    /** The rank of an activity PK: the rank of the room the match is watched in. */
    public void loadActivityRank(SportAgainstModel againstModel) {
        loadRank(againstModel.getCurrentRoomId(), false);
    }
}
