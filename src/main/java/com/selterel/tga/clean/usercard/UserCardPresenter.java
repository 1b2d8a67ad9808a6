package com.selterel.tga.clean.usercard;

import com.selterel.basedomain.entity.UserBean;
import com.selterel.basedomain.entity.clean.UserCard;
import com.selterel.basedomain.entity.clean.ToastEvent;
import com.selterel.basedomain.entity.clean.UserCardEntity;
import com.selterel.basedomain.entity.clean.common.FollowInfo;
import com.selterel.basedomain.repository.PersonalRepository;
import com.selterel.tga.clean.base.presenter.BasePresenter2;
import com.selterel.tga.clean.personal.edit.area.AreaNameResolver;
import com.selterel.tga.data.cache.UserCache;
import com.selterel.tga.data.entity.UserType;
import com.selterel.utils.android.StringUtil;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Loads a user's card in a room (with the name of the user's area), follows or unfollows the user and
 * hands on a room manager's settings on them.
 */
public class UserCardPresenter extends BasePresenter2<UserCardView> {

    private final PersonalRepository repository;
    private final UserCache userCache;
    /** The card's room and user, as last loaded. */
    private int roomId;
    private String userId;

    public UserCardPresenter(UserCardView view, PersonalRepository repository, UserCache userCache) {
        this.repository = repository;
        this.userCache = userCache;
        attachView(view);
    }

    public void loadCard(int roomId, String userId, boolean isHostCard, boolean stealthy) {
        this.roomId = roomId;
        this.userId = userId;
        if (isViewAttached()) view.showLoading();
        addSubscription(repository.getUserCard(StringUtil.parseInteger(userId), roomId)
                .flatMap(entity -> {
                    UserBean user = entity.getData() == null ? null : entity.getData().getUser();
                    if (user == null || user.getGeocode() == 0 || AreaNameResolver.isKnown(user.getGeocode())) {
                        return Observable.just(entity);
                    }
                    return repository.getAreaName(user.getGeocode())
                            .doOnNext(name -> AreaNameResolver.put(user.getGeocode(), name))
                            .map(name -> entity)
                            .onErrorReturn(e -> entity);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((UserCardEntity entity) -> {
                    if (!isViewAttached()) return;
                    UserCard card = entity.getData();
                    view.onCardLoaded(entity, "", UserType.COMMON, card == null ? UserType.COMMON : roleOf(card));
                }, throwable -> {
                    if (isViewAttached()) view.showError();
                }));
    }

    private static UserType roleOf(UserCard card) {
        if (card.getUser() != null && card.getUser().getUserType() != null) {
            return card.getUser().getUserType();
        }
        int role = card.getRoomRole();
        return role >= 0 && role < UserType.values().length ? UserType.values()[role] : UserType.COMMON;
    }

    /** followed: whether the user is followed now (then this unfollows). */
    public void follow(boolean followed, String userId) {
        Observable<FollowInfo> call = followed ? repository.unfollow(userId) : repository.follow(userId);
        addSubscription(call
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((FollowInfo info) -> {
                    if (!isViewAttached()) return;
                    if (followed) {
                        view.onUnfollowSuccess(info.getFansCount());
                    } else {
                        view.onFollowSuccess(info.getFollowStatus(), info.getFansCount());
                    }
                }, throwable -> {
                    if (isViewAttached()) view.onFollowFailed(throwable.getMessage(), 0);
                }));
    }

    /** A room manager's setting on the card's user in the card's room (CardSettingMenu's types); the card closes on it. */
    public void updateSetting(boolean set, int type, int time) {
        addSubscription(repository.updateRoomUserSetting(roomId, userId, set, type, time)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((ToastEvent answer) -> {
                    if (!isViewAttached()) return;
                    view.showToast(answer.getMsg());
                    view.dismissCard();
                }, throwable -> {
                    if (isViewAttached()) view.showToast(throwable.getMessage());
                }));
    }

    // The card's answer grants no report or role gift, so the management menu offers neither and
    // these are not reached.

    public void report(int type, String desc) {
    }

    public void submitChoice(int id, String name, boolean roleChosen, int choice) {
    }
}
