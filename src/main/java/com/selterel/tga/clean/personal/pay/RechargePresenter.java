package com.selterel.tga.clean.personal.pay;

import com.selterel.basedomain.entity.UserCard;
import com.selterel.basedomain.entity.UserInfoBean;
import com.selterel.basedomain.repository.PersonalRepository;
import com.selterel.tga.clean.base.mvp.MvpPresenter;
import com.selterel.tga.data.cache.UserCache;
import com.selterel.tga.data.entity.UserInfoProfilesBean;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The recharge and exchange screen's user: the cached signed-in user, refreshed from its card
 * (the exchange tab needs its bound phone).
 */
public class RechargePresenter extends MvpPresenter<RechargeView> {

    private final PersonalRepository repository;
    private final UserCache userCache;

    public RechargePresenter(RechargeView view, PersonalRepository repository, UserCache userCache) {
        this.repository = repository;
        this.userCache = userCache;
        attachView(view);
    }

    public UserInfoBean getUserInfo() {
        return userCache.getUserInfo();
    }

    public void loadUserInfo(int uid) {
        addSubscription(repository.getUserCard(String.valueOf(uid))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((UserCard card) -> {
                    UserInfoBean user = userCache.getUserInfo();
                    if (user.getProfiles() == null) user.setProfiles(new UserInfoProfilesBean());
                    user.getProfiles().setPhone(card.getPhoneNum());
                    user.getProfiles().setUserbalance(card.getBalanceCount());
                    userCache.saveUserInfo(user);
                }, throwable -> {
                    if (isViewAttached()) view.onRechargeFailed();
                }));
    }
}
