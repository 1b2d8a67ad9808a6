package com.selterel.tga.clean.personal.pay.longdou;

import com.selterel.basedomain.entity.UserInfoBean;
import com.selterel.basedomain.entity.clean.LDExchangeBean;
import com.selterel.tga.clean.base.mvp.MvpView;

/**
 * The coins-for-beans exchange tab as LDExchangePresenter sees it.
 */
public interface LDExchangeView extends MvpView {

    void showUserInfo(UserInfoBean userInfo);

    void showContentView();

    /** The exchange's answer; null when it did not get through. */
    void onExchangeResult(LDExchangeBean exchangeInfo);

    void showNetworkError();
}
