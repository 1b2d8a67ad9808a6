package com.selterel.tga.clean.hometab.myacc;

import com.selterel.basedomain.entity.UserInfoBean;
import com.selterel.tga.clean.base.mvp.MvpPresenter;
import com.selterel.tga.clean.base.mvp.MvpView;
import com.selterel.tga.data.cache.UserCache;
import com.selterel.tga.data.entity.UserInfoProfilesBean;

/**
 * My account's balances: those of the cached signed-in user (the user-centre tab keeps them
 * fresh).
 */
public class MyAccountPresenter extends MvpPresenter<MvpView> {

    private final UserCache userCache;

    public MyAccountPresenter(MvpView view, UserCache userCache) {
        this.userCache = userCache;
        attachView(view);
    }

    public UserInfoBean getUserInfo() {
        UserInfoBean user = userCache.getUserInfo();
        if (user.getProfiles() == null) user.setProfiles(new UserInfoProfilesBean());
        return user;
    }
}
