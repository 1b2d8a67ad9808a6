package com.selterel.tga.clean.sportschedule;

import com.selterel.basedomain.entity.clean.DiscoverTabData;
import com.selterel.basedomain.entity.clean.RspEventNoticeList;
import com.selterel.basedomain.entity.clean.SubInfo;
import com.selterel.basedomain.repository.HomeRepository;
import com.selterel.basedomain.repository.PersonalRepository;
import com.selterel.basedomain.subscriber.DefaultSubscriber;
import com.selterel.tga.clean.base.mvp.ListPresenter;
import com.selterel.tga.clean.event.SubEvent;
import com.selterel.tga.clean.report.Analytics;
import com.selterel.tga.data.cache.UserCache;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Loads an event's (matchId) schedule as one list, and the head's banners: the rooms of the matches on now, then those to
 * come, then those over, each group's first row showing its title. Follows or unfollows the room
 * a row's follow was tapped for; the answer goes out as a SubEvent tagged with the row.
 */
public class CommentPresenter extends ListPresenter<EditPostPresenter> {

    private final HomeRepository repository;
    private final PersonalRepository personalRepository;
    private final UserCache userCache;
    private int matchId;

    public CommentPresenter(EditPostPresenter view, HomeRepository repository, PersonalRepository personalRepository,
                            UserCache userCache) {
        this.repository = repository;
        this.personalRepository = personalRepository;
        this.userCache = userCache;
        attachView(view);
    }

    public void setMatchId(int matchId) {
        this.matchId = matchId;
    }

    public void loadData() {
        if (view == null) return;
        addSubscription(repository.eventNotices(matchId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<RspEventNoticeList>() {
                    @Override
                    public void onSafeNext(RspEventNoticeList list) {
                        if (view == null) return;
                        List<RspEventNoticeList.Room> rooms = new ArrayList<>();
                        if (list != null) {
                            addGroup(rooms, list.getLiving(), RspEventNoticeList.Room.TAG_LIVE);
                            addGroup(rooms, list.getSoon(), RspEventNoticeList.Room.TAG_SOON);
                            addGroup(rooms, list.getOver(), RspEventNoticeList.Room.TAG_OVER);
                        }
                        view.renderList(rooms, false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) view.onLoadError(new ArrayList<RspEventNoticeList.Room>(), e, false);
                    }
                }));
        // the head's banners: the live lists' ones
        addSubscription(repository.roomList("views", 0, 0, null).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<DiscoverTabData>() {
                    @Override
                    public void onSafeNext(DiscoverTabData data) {
                        if (view != null && data != null && data.getBanners() != null && !data.getBanners().isEmpty()) {
                            view.showBanners(data.getBanners());
                        }
                    }
                }));
    }

    private static void addGroup(List<RspEventNoticeList.Room> rooms, List<RspEventNoticeList.BaseRoom> group, String tag) {
        if (group == null) return;
        for (int i = 0; i < group.size(); i++) {
            RspEventNoticeList.Room room = new RspEventNoticeList.Room(group.get(i));
            room.setTag(tag);
            room.setShowTitle(i == 0);
            room.setPosition(rooms.size());
            rooms.add(room);
        }
    }

    public void reportRoomClick(String roomId) {
        Analytics.trackEvent("sports_schedule", "room_click", "{\"room_id\":\"" + roomId + "\"}");
    }

    /** Follows the room the row's follow was tapped for (its clickRoomId), or unfollows it when followed. */
    public void subscribe(final RspEventNoticeList.Room item) {
        if (view == null) return;
        if (userCache == null || !userCache.isLoggedIn()) {
            view.addFootView();
            return;
        }
        final String roomId = String.valueOf(item.getClickRoomId());
        boolean followed = item.getClickRoomId() == item.getBaseRoom().getRoomAId() ? item.isFollowA() : item.isFollowB();
        addSubscription(personalRepository.subscribeRoom(roomId, !followed)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<SubInfo>() {
                    @Override
                    public void onSafeNext(SubInfo answer) {
                        if (view == null) return;
                        Analytics.reportFollowClick(roomId, answer.isHasSub() ? 1 : 0);
                        view.setSubCount(answer.getSubCount());
                        answer.setTag(item);
                        EventBus.getDefault().post(new SubEvent(SubEvent.ACT, answer));
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) view.showToast(e.getMessage());
                    }
                }));
    }
}
