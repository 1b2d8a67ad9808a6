package com.selterel.tga.clean.sportsroom;

import androidx.fragment.app.FragmentActivity;

import com.selterel.basedata.repository.LiveRoomDataRepository;
import com.selterel.basedomain.biz.sport.SportRoomDataProvider;
import com.selterel.basedomain.entity.BirthdayMissionEntity;
import com.selterel.basedomain.entity.clean.RoomIdEntity;
import com.selterel.basedomain.entity.clean.sport.SportAgainstModel;
import com.selterel.basedomain.entity.clean.sportv2.SportMatchRoom;
import com.selterel.basedomain.subscriber.DefaultSubscriber;
import com.selterel.livecore.domain.usecase.req.SendGiftReq;
import com.selterel.tga.clean.liveroom.LiveRoomPresenter;
import com.selterel.tga.clean.personal.pay.QtRechargeExchangeActivity;
import com.selterel.tga.data.cache.UserCache;

import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The sports room's presenter (SportsLiveRoomActivity, on the live room base). As far as the room
 * base knows it: a room presenter that loads the room's main data itself rather than when the
 * room's info comes in. Besides the room's stream and chat line it loads the room's match (its
 * clubs), the match's other rooms, and sends the user's support of a club.
 */
public class SportsRoomPresenter extends LiveRoomPresenter {

    private final FragmentActivity activity;
    private final SportsRoomView sportsView;
    private final SportRoomDataProvider dataProvider;
    private SportAgainstModel againstModel;
    private SportAgainstModel.ClubInfo supportClub;
    private Disposable pollDisposable;
    private boolean sportDataPending;

    public SportsRoomPresenter(FragmentActivity activity, SportsRoomView view, LiveRoomDataRepository repository,
                               UserCache userCache, SportRoomDataProvider dataProvider) {
        super(activity, view, repository, userCache);
        this.activity = activity;
        this.sportsView = view;
        this.dataProvider = dataProvider;
    }

    public SportRoomDataProvider getDataProvider() {
        return dataProvider;
    }

    /** The room's stream and chat line; its match and the match's other rooms once its info is in. */
    public void initRoom(int roomId) {
        if (roomId <= 0) return;
        dataProvider.setRoomId(roomId);
        loadMainData();
        sportDataPending = true;
    }

    /** The room's info is in (the room's pages read it): the match and the match's rooms follow. */
    @Override
    public void reloadRoomInfo() {
        super.reloadRoomInfo();
        if (sportDataPending) {
            sportDataPending = false;
            loadAgainstModel();
            loadMatchRooms();
        }
    }

    @Override
    public void changeRoom(RoomIdEntity roomIdEntity) {
        super.changeRoom(roomIdEntity);
        if (roomIdEntity != null && roomIdEntity.getRoomId() > 0) {
            sportsView.buildGuardRoomInfo();
            initRoom(roomIdEntity.getRoomId());
        }
    }

    public void switchSportRoom(int roomId) {
        changeRoom(new RoomIdEntity(roomId));
    }

    private void loadAgainstModel() {
        addSubscription(dataProvider.loadAgainstModel()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<SportAgainstModel>() {
                    @Override
                    public void onResult(SportAgainstModel model) {
                        againstModel = model;
                        supportClub = null;
                        if (model.isValid()) {
                            for (SportAgainstModel.ClubInfo club : new SportAgainstModel.ClubInfo[]{model.getClubA(), model.getClubB()}) {
                                if (club.isSub()) supportClub = club;
                            }
                        }
                        sportsView.onAgainstModelLoaded(model);
                        sportsView.initTabs(model.hasQuizTab());
                        sportsView.onSupportTeamChanged(supportClub);
                        if (supportClub == null) {
                            sportsView.showSupportTeamDialog(model);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // a room without a match: the room's ordinary tabs
                        sportsView.initTabs(false);
                    }
                }));
    }

    private void loadMatchRooms() {
        addSubscription(dataProvider.loadMatchRooms()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<List<SportMatchRoom>>() {
                    @Override
                    public void onResult(List<SportMatchRoom> rooms) {
                        sportsView.onMatchRoomsLoaded(rooms);
                    }
                }));
    }

    /** The match again (the single-match quiz's PK info): the room updates its clubs and PK bar. */
    public void loadAgainstPk(final SportAgainstModel model) {
        addSubscription(dataProvider.loadAgainstModel()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<SportAgainstModel>() {
                    @Override
                    public void onResult(SportAgainstModel updated) {
                        updated.setMatchId(model.getMatchId());
                        againstModel = updated;
                        sportsView.onAgainstModelUpdated(updated);
                    }
                }));
    }

    /** The activity page's PK info, now. */
    public void loadActivityPk(SportAgainstModel model) {
        loadAgainstPk(model);
    }

    /** The activity page's PK info every 10 s, until the room stops it (stopPolling or the disposable). */
    public Disposable pollActivityPk(final SportAgainstModel model) {
        stopPolling();
        pollDisposable = Observable.interval(10, 10, TimeUnit.SECONDS)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long tick) {
                        loadActivityPk(model);
                    }
                });
        return pollDisposable;
    }

    public void stopPolling() {
        if (pollDisposable != null) {
            pollDisposable.dispose();
            pollDisposable = null;
        }
    }

    /** The user supports club clubDataId (a user who supports the other club changes to it). */
    public void supportClub(int clubDataId) {
        sendSupport(clubDataId, supportClub != null && supportClub.getClubDataId() != clubDataId);
    }

    public void changeSupportClub(int clubDataId) {
        sendSupport(clubDataId, true);
    }

    private void sendSupport(int clubDataId, final boolean change) {
        addSubscription(dataProvider.supportClub(clubDataId, change)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<SportAgainstModel.ClubInfo>() {
                    @Override
                    public void onResult(SportAgainstModel.ClubInfo club) {
                        supportClub = club;
                        if (change) {
                            sportsView.onSupportTeamChanged(club);
                        } else {
                            sportsView.onSupportTeamSucceed(club);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        sportsView.showMessage(e.getMessage());
                    }
                }));
    }

    /** The user enters the room of the club they picked. */
    public void joinSportRoom(SportAgainstModel.ClubInfo info) {
        if (info != null && info.getRoomId() > 0 && info.getRoomId() != dataProvider.getRoomId()) {
            switchSportRoom(info.getRoomId());
        }
        sportsView.onSportRoomJoined(info);
    }

    public void updateCombatantClub(SportAgainstModel.ClubInfo club, boolean hasStart) {
        sportsView.onCombatantClubUpdated(club, hasStart);
    }

    /** Whether the match's PK broadcast is on (the room offers to watch it). */
    public boolean hasStartedPkRoom() {
        return againstModel != null && againstModel.hasPkInfo() && againstModel.hasMatchId();
    }

    /** The name of the host of the match's room sportRoomId (a gift message names it). */
    public String getHostName(int sportRoomId) {
        SportAgainstModel.ClubInfo club = null;
        if (againstModel != null && againstModel.isValid()) {
            for (SportAgainstModel.ClubInfo c : new SportAgainstModel.ClubInfo[]{againstModel.getClubA(), againstModel.getClubB()}) {
                if (c.getRoomId() == sportRoomId) club = c;
            }
        }
        return club == null ? "" : club.getName();
    }

    /** A gift goes out only once the user supports a club of a PK match; else the support dialog opens. */
    public boolean canSendGift(SendGiftReq sendGiftReq) {
        if (againstModel != null && againstModel.hasPkInfo() && supportClub == null) {
            sportsView.showSupportTeamDialog(againstModel);
            return false;
        }
        return true;
    }

    /** The player asks for the stream again. */
    public void initPay() {
        refreshPlayerInfo();
    }

    public void recharge() {
        QtRechargeExchangeActivity.getInstance().start(activity);
    }

    public void handleBirthdayMission(String hostId, BirthdayMissionEntity entity) {
        showBirthdayMission(hostId, entity);
        sportsView.addBirthdayDanmakuView();
    }

    @Override
    public void onDestroy() {
        stopPolling();
        super.onDestroy();
    }
}
