package com.selterel.tga.clean.personal.pay.longdou;

import com.selterel.basedomain.entity.UserCard;
import com.selterel.basedomain.entity.UserInfoBean;
import com.selterel.basedomain.repository.PersonalRepository;
import com.selterel.tga.clean.base.mvp.MvpPresenter;
import com.selterel.tga.data.cache.UserCache;
import com.selterel.tga.data.entity.UserInfoProfilesBean;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Exchanges the signed-in user's coins for beans: the user and balance from its card, then the
 * exchange.
 */
public class LDExchangePresenter extends MvpPresenter<LDExchangeView> {

    private final PersonalRepository repository;
    private final UserCache userCache;

    public LDExchangePresenter(LDExchangeView view, PersonalRepository repository, UserCache userCache) {
        this.repository = repository;
        this.userCache = userCache;
        attachView(view);
    }

    public void loadUserInfo() {
        final UserInfoBean user = userCache.getUserInfo();
        addSubscription(repository.getUserCard(user.getUid())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((UserCard card) -> {
                    if (user.getProfiles() == null) user.setProfiles(new UserInfoProfilesBean());
                    user.getProfiles().setUserbalance(card.getBalanceCount());
                    userCache.saveUserInfo(user);
                    if (isViewAttached()) view.showUserInfo(user);
                }, throwable -> {
                    if (isViewAttached()) view.showNetworkError();
                }));
    }

    public void exchange(String amount) {
        addSubscription(repository.exchangeLongdou(amount)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (isViewAttached()) view.onExchangeResult(result);
                }, throwable -> {
                    if (isViewAttached()) view.onExchangeResult(null);
                }));
    }
}
