package com.selterel.tga.clean.view.subscribe;

import com.selterel.basedomain.entity.clean.SubInfo;
import com.selterel.basedomain.repository.PersonalRepository;
import com.selterel.tga.clean.dagger.view.ComponentBuilder2;
import com.selterel.tga.clean.dagger.view.ViewComponent;
import com.selterel.tga.clean.base.presenter.BasePresenter2;
import com.selterel.tga.clean.event.SubEvent;
import com.selterel.tga.data.cache.UserCache;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The follow button's work: keeps the room's follow state and count, and on a tap follows or
 * unfollows the room's host on the server (a signed-out user is sent to sign in). The answer sets
 * the button and goes out as a SubEvent.
 */
public class SubscribePresenter extends BasePresenter2<SubscribePresenter.SubscribeView> {

    public interface SubscribeView {
        void setSubscribeState(boolean needToast, boolean hasSubscribe, int followStatus);

        void setSubCount(int subCount);

        void showToast(String msg);

        void navigateToLogin();

        SubscribePresenter getPresenter();

        ViewComponent injectDependencies(ComponentBuilder2 builder);
    }

    private final PersonalRepository repository;
    private final UserCache userCache;
    private SubInfo subInfo = new SubInfo();
    private boolean subscribing;
    private String subSuccessText;
    private String aliaName;

    public SubscribePresenter(SubscribeView view, PersonalRepository repository, UserCache userCache) {
        this.repository = repository;
        this.userCache = userCache;
        attachView(view);
    }

    public void onSubscribeClick() {
        if (view == null || subscribing) return;
        if (userCache == null || !userCache.isLoggedIn()) {
            view.navigateToLogin();
            return;
        }
        final boolean subscribe = !subInfo.isHasSub();
        subscribing = true;
        addSubscription(repository.subscribeRoom(subInfo.getRoomId(), subscribe)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(answer -> {
                    subscribing = false;
                    if (view == null) return;
                    subInfo.setFollowStatus(answer.getFollowStatus());
                    subInfo.setHasSub(answer.isHasSub());
                    subInfo.setSubCount(answer.getSubCount());
                    view.setSubCount(answer.getSubCount());
                    view.setSubscribeState(true, answer.isHasSub(), answer.getFollowStatus());
                    if (answer.isHasSub() && subSuccessText != null) view.showToast(subSuccessText);
                    EventBus.getDefault().post(new SubEvent(SubEvent.ACT, subInfo));
                }, error -> {
                    subscribing = false;
                    if (view != null) view.showToast(error.getMessage());
                }));
    }

    public void setSubscribing(boolean subscribing) {
        this.subscribing = subscribing;
    }

    public void setSubSuccessText(String text) {
        this.subSuccessText = text;
    }

    public void setHasSubscribe(boolean hasSubscribe) {
        subInfo.setHasSub(hasSubscribe);
    }

    public SubInfo getSubInfo() {
        return subInfo;
    }

    public void setUserId(int userId) {
        subInfo.setUserId(userId);
    }

    public void setRoomId(String roomId) {
        subInfo.setRoomId(roomId);
    }

    public void setAliaName(String name) {
        this.aliaName = name;
    }

    public void setSubCount(int subCount) {
        subInfo.setSubCount(subCount);
    }

    public void setReportTag(String tag) {
        subInfo.setTag(tag);
    }

    public void setFollowStatus(int followStatus) {
        subInfo.setFollowStatus(followStatus);
    }

    /** Forgets the room: a new one is set on the button next. */
    public void reset() {
        subInfo = new SubInfo();
        subscribing = false;
    }
}
