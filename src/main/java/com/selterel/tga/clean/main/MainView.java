package com.selterel.tga.clean.main;

import com.selterel.basedomain.entity.clean.H5AdsEntity;
import com.selterel.tga.clean.base.mvp.MvpView;

/**
 * The main screen as MainPresenter drives it.
 */
public interface MainView extends MvpView {

    /** Opens the H5 ad of the current tab. */
    void setStatusBarLightMode(int tab);

    void showSign(boolean isSigned, int count);

    void hideSign();

    void showPluDialog();

    void updateGiftDuration(long duration);

    void showRewardImage(String url, String imageUrl);

    void checkBindPhone();

    void openH5Ad(H5AdsEntity entity);

    void onError(Throwable e);
}
