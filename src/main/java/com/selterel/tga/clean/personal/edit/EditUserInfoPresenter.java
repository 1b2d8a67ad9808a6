package com.selterel.tga.clean.personal.edit;

import android.text.TextUtils;

import com.selterel.basedata.entity.mapper.EntityMapper;
import com.selterel.basedomain.entity.UserCard;
import com.selterel.basedomain.entity.UserInfoBean;
import com.selterel.basedomain.event.LoginEvent;
import com.selterel.basedomain.repository.PersonalRepository;
import com.selterel.tga.clean.account.AccountApi;
import com.selterel.tga.clean.base.mvp.MvpPresenter;
import com.selterel.tga.clean.personal.edit.view.EditUserInfoView;
import com.selterel.tga.data.cache.UserCache;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The profile editor's data: the signed-in user's profile (refreshed from the user's card), the name
 * of the user's area, the way to a new password (bind a phone first), and signing out.
 */
public class EditUserInfoPresenter extends MvpPresenter<EditUserInfoView> {

    private final PersonalRepository repository;
    private final UserCache userCache;

    public EditUserInfoPresenter(EditUserInfoView view, PersonalRepository repository, UserCache userCache) {
        this.repository = repository;
        this.userCache = userCache;
        attachView(view);
    }

    public void loadUserInfo() {
        final UserInfoBean cached = userCache.getUserInfo();
        if (cached == null || TextUtils.isEmpty(cached.getUid())) {
            return;
        }
        addSubscription(repository.getUserCard(cached.getUid())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<UserCard>() {
                    @Override
                    public void call(UserCard card) {
                        UserInfoBean loaded = new EntityMapper(userCache).convertUserInfo(card);
                        cached.setNickname(loaded.getNickname());
                        cached.setUsername(loaded.getNickname());
                        cached.setAvatar(loaded.getAvatar());
                        cached.setPhoneNum(loaded.getPhoneNum());
                        userCache.saveUserInfo(cached);
                        if (isViewAttached()) {
                            view.showUserInfo(cached);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (isViewAttached()) {
                            view.showUserInfo(cached);
                        }
                    }
                }));
    }

    public void loadArea(int geocode) {
        addSubscription(repository.getAreaName(geocode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String area) {
                        if (isViewAttached()) {
                            view.showArea(area);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                }));
    }

    /** A new password is set through the bound phone's SMS code: without a phone, bind one first. */
    public void resetPassword() {
        UserInfoBean user = userCache.getUserInfo();
        if (user == null || TextUtils.isEmpty(user.getPhoneNum())) {
            view.gotoBindPhone();
        } else {
            view.gotoResetPassword(user.getPhoneNum());
        }
    }

    /** Forgets the signed-in user and its session; the screens listening are told of the sign-out. */
    public void logout() {
        userCache.clearUserInfo();
        AccountApi.Client.setSession(null);
        EventBus.getDefault().post(new LoginEvent(1));
        view.onLogoutSuccess();
    }
}
