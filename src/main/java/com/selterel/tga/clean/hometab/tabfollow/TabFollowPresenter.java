package com.selterel.tga.clean.hometab.tabfollow;

import com.selterel.basedomain.entity.Stream;
import com.selterel.basedomain.entity.clean.HomeStream;
import com.selterel.basedomain.entity.clean.HomeTabData;
import com.selterel.basedomain.repository.HomeRepository;
import com.selterel.tga.clean.base.mvp.ListPresenter;
import com.selterel.tga.clean.hometab.tabhome.TabHomePresenter;
import com.selterel.tga.data.cache.UserCache;
import com.selterel.tga.event.RefreshUnreadMsgEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Loads the follow tab: the live rooms of the hosts the signed-in user follows (sub/list, a page of
 * 30 at a time), handed on as one HomeStream with id "0"; while none of them is live, the home's
 * recommended sections (home/hot) instead. The message icon is the home tab's (TabHomePresenter).
 */
public class TabFollowPresenter extends ListPresenter<TabFollowView> {

    static final int PAGE_SIZE = 30;

    private final HomeRepository repository;
    private final TabHomePresenter messages;

    public TabFollowPresenter(TabFollowView view, HomeRepository repository, UserCache userCache) {
        this.repository = repository;
        this.messages = new TabHomePresenter(view, userCache);
        attachView(view);
    }

    /** force: asked again after a failure, showing the loading page meanwhile. */
    public void loadData(boolean force) {
        if (force && isViewAttached()) view.onLoadingChanged(true);
        addSubscription(repository.subList(PAGE_SIZE, 0)
                .flatMap(sub -> sub.getListStreams() == null || sub.getListStreams().isEmpty()
                        ? repository.hotTab().map(HomeTabData::getStreams)
                        : Observable.just(Collections.singletonList(followed(sub.getListStreams()))))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(streams -> {
                    if (isViewAttached()) view.onDataRefreshed(streams);
                }, e -> {
                    if (isViewAttached()) view.onDataRefreshed(null);
                }));
    }

    /** The followed streams' page (from 0) after the first. */
    public void loadPage(int page) {
        addSubscription(repository.subList(PAGE_SIZE, page * PAGE_SIZE)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(sub -> {
                    List<Stream> streams = sub.getListStreams() == null ? new ArrayList<Stream>() : sub.getListStreams();
                    if (!isViewAttached()) return;
                    view.onStreamsLoaded(streams);
                    view.setSubscribeRefreshing(streams.size() >= PAGE_SIZE);
                }, e -> {
                    if (isViewAttached()) view.setSubscribeRefreshing(false);
                }));
    }

    private static HomeStream followed(List<Stream> streams) {
        HomeStream followed = new HomeStream();
        followed.setId("0");
        followed.setStreams(streams);
        return followed;
    }

    /** Messages open only for a signed-in user. */
    public boolean canShowMessages() {
        return messages.isLogin();
    }

    /** Whether there are unread messages (what the message sheet opens on). */
    public boolean getMessageData() {
        return messages.getUnreadMessage();
    }

    public void onRefreshLoadUnreadMSG(RefreshUnreadMsgEvent event) {
        messages.onRefreshLoadUnreadMSG(event);
    }

    @Override
    public void onDestroy() {
        messages.onDestroy();
        super.onDestroy();
    }
}
