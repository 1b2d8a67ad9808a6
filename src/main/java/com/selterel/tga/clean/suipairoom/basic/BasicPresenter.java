package com.selterel.tga.clean.suipairoom.basic;

import com.selterel.basedata.repository.LiveRoomDataRepository;
import com.selterel.basedomain.entity.BaseRoomInfo;
import com.selterel.basedomain.entity.LivingRoomInfo;
import com.selterel.basedomain.entity.clean.LiveRoomInfo;
import com.selterel.tga.clean.base.mvp.MvpPresenter;
import com.selterel.utils.android.LogUtil2;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * The phone-camera room page's presenter: the room's info (a4/room/info, as the game room reads
 * it) for the page's panel, and, while the stream is interrupted, a look at the room every few
 * seconds until it is live again, when the page loads it anew.
 */
public class BasicPresenter extends MvpPresenter<BasicView> {

    private static final long POLL_SECONDS = 5;

    private final LiveRoomDataRepository repository;
    private int roomId;
    private Subscription poll;

    public BasicPresenter(BasicView view, LiveRoomDataRepository repository) {
        this.repository = repository;
        attachView(view);
    }

    /** The page is up: its pager screen is asked for the room. */
    public void init() {
        if (view != null) {
            view.onRoomReset();
        }
    }

    public void loadRoomInfo(final int roomId) {
        this.roomId = roomId;
        if (roomId <= 0) {
            return;
        }
        addSubscription(repository.getLiveRoomInfo(roomId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<LiveRoomInfo>() {
                    @Override
                    public void call(LiveRoomInfo info) {
                        if (roomId != BasicPresenter.this.roomId || view == null || info == null) {
                            return;
                        }
                        LivingRoomInfo room = toLivingRoomInfo(roomId, info);
                        view.onRoomInfoLoaded(room);
                        if (room.isAlive()) {
                            view.onRoomStart(room);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtil2.error(throwable);
                    }
                }));
    }

    public void refresh() {
        loadRoomInfo(roomId);
    }

    /** On: the room is looked at every few seconds until it is live. */
    public void setPolling(boolean polling) {
        if (poll != null) {
            poll.unsubscribe();
            poll = null;
        }
        if (!polling || roomId <= 0) {
            return;
        }
        final int room = roomId;
        poll = Observable.interval(POLL_SECONDS, TimeUnit.SECONDS)
                .flatMap(new Func1<Long, Observable<LiveRoomInfo>>() {
                    @Override
                    public Observable<LiveRoomInfo> call(Long tick) {
                        return repository.getLiveRoomInfo(room).onErrorResumeNext(Observable.<LiveRoomInfo>empty());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<LiveRoomInfo>() {
                    @Override
                    public void call(LiveRoomInfo info) {
                        if (info != null && info.isBroadcasting() && room == roomId) {
                            setPolling(false);
                            if (view != null) {
                                view.onRoomReset();
                            }
                        }
                    }
                });
        addSubscription(poll);
    }

    /** Whether the page is shown to the user: a page not shown stops looking at the room. */
    public void setVisible(boolean visible) {
        if (!visible) {
            setPolling(false);
        }
    }

    /** The room's info in the form the room page shows it. */
    static LivingRoomInfo toLivingRoomInfo(int roomId, LiveRoomInfo info) {
        LivingRoomInfo room = new LivingRoomInfo();
        room.setRoomId(roomId);
        room.setOnlineCount(info.getOnlineCount());
        room.setGrade(info.getRoomGrade());
        room.setAlive(info.isBroadcasting());
        room.setCover(info.getRoomScreenshot());
        BaseRoomInfo base = info.getBaseRoomInfo();
        if (base != null) {
            room.setUserId(base.getUserId());
            room.setUserName(base.getName());
            room.setRoomName(base.getName());
            room.setLogo(base.getAvatar());
            room.setTitle(base.getBoardCastTitle());
            room.setDomain(base.getDomain());
        }
        return room;
    }

    @Override
    public void onDestroy() {
        setPolling(false);
        super.onDestroy();
    }
}
