package com.selterel.basedomain.biz;

import com.selterel.basedata.entity.mapper.EntityMapper;
import com.selterel.basedomain.entity.UserCard;
import com.selterel.basedomain.entity.UserInfoBean;
import com.selterel.basedomain.repository.PersonalRepository;
import com.selterel.tga.data.cache.UserCache;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Reloads the signed-in user's card (name, avatar, grade, balance) into the user cache and hands
 * the cached user to the callback; signed out or on a failed load, nothing is handed on.
 */
public class UserInfoUseCase {

    private final PersonalRepository repository;
    private final UserCache userCache;
    private Subscription subscription;

    public UserInfoUseCase(PersonalRepository repository, UserCache userCache) {
        this.repository = repository;
        this.userCache = userCache;
    }

    public void execute(final UserInfoCallback callback) {
        if (!userCache.isLogin()) {
            return;
        }
        unsubscribe();
        final UserInfoBean cached = userCache.getUserInfo();
        subscription = repository.getUserCard(cached.getUid())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<UserCard>() {
                    @Override
                    public void call(UserCard card) {
                        UserInfoBean loaded = new EntityMapper(userCache).convertUserInfo(card);
                        // the card carries no session or settings: keep the cached ones
                        cached.setNickname(loaded.getNickname());
                        cached.setAvatar(loaded.getAvatar());
                        cached.setNewGrade(loaded.getNewGrade());
                        if (cached.getProfiles() == null) {
                            cached.setProfiles(loaded.getProfiles());
                        } else if (loaded.getProfiles() != null) {
                            cached.getProfiles().setUserbalance(loaded.getProfiles().getUserbalance());
                        }
                        userCache.saveUserInfo(cached);
                        if (callback != null) {
                            callback.onUserInfo(cached);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
    }

    public void unsubscribe() {
        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }
    }

    public interface UserInfoCallback {
        void onUserInfo(UserInfoBean bean);
    }
}
